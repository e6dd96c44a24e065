/*
 * IDL struct with one name field; the no-argument constructor leaves it null.
 */
package ipc.servantPackage;

import org.omg.CORBA.portable.IDLEntity;

public final class info
        implements IDLEntity
{
    public String name = null;

    public info ()
    {
    }

    public info (String _name)
    {
        name = _name;
    }

} // class info
