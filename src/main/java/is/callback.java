/*
 * Marker type for a callback object reference that declares no operations.
 */
package is;

import org.omg.CORBA.portable.IDLEntity;

public interface callback
    extends org.omg.CORBA.Object, IDLEntity
{
} // interface callback
