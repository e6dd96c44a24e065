/*
 * Writes a callback to a CDR stream as a plain object reference.
 */
package is;

import org.omg.CORBA.portable.OutputStream;

abstract public class callbackHelper
{
    public static void write (OutputStream ostream, callback value)
    {
        ostream.write_Object (value);
    }

}
