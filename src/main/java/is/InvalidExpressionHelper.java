/*
 * Encodes InvalidExpression on a CDR stream as its repository id and nothing else, and supplies
 * that id.
 */
package is;

import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;

abstract public class InvalidExpressionHelper
{
    private static String _id = "IDL:is/InvalidExpression:1.0";

    public static String id ()
    {
        return _id;
    }

    public static InvalidExpression read (InputStream istream)
    {
        // The body starts with the repository id; no members follow it.
        istream.read_string ();
        return new InvalidExpression ();
    }

    public static void write (OutputStream ostream, InvalidExpression value)
    {
        // Writes only the id, which is the one string read consumes and then discards.
        ostream.write_string (id ());
    }

}
