/*
 * Marshals an info struct as a single string, its name, so read and write must keep that one field
 * in step.
 */
package ipc.servantPackage;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class infoHelper
{
    public static info read (InputStream istream)
    {
        info value = new info ();
        value.name = istream.read_string ();
        return value;
    }

    public static void write (OutputStream ostream, info value)
    {
        ostream.write_string (value.name);
    }

}
