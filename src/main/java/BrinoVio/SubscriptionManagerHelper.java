/*
 * Converts between CORBA object references and the SubscriptionManager type. type() lazily builds
 * and caches the interface TypeCode. read and write move references on ORB streams, and insert and
 * extract wrap them in an Any. narrow turns a generic reference into a typed one, wrapping it in a
 * stub when needed, and every read ends in narrow.
 */
package BrinoVio;

import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

abstract public class SubscriptionManagerHelper
{
    private static String _id = "IDL:BrinoVio/SubscriptionManager:1.0";

    public static void insert(Any a, SubscriptionManager that)
    {
        OutputStream out = a.create_output_stream ();
        a.type (type ());
        write (out, that);
        // The reference is written to a scratch stream first, then that stream is loaded back into
        // the Any so its value matches the TypeCode set just above.
        a.read_value (out.create_input_stream (), type ());
    }

    public static SubscriptionManager extract(Any a)
    {
        return read (a.create_input_stream ());
    }

    private static TypeCode __typeCode = null;
    /**
     * Synchronized so concurrent first calls build the TypeCode only once; the argument-free
     * ORB.init returns the singleton ORB.
     */
    synchronized public static TypeCode type ()
    {
        if (__typeCode == null)
        {
            __typeCode = ORB.init ().create_interface_tc (SubscriptionManagerHelper.id (), "SubscriptionManager");
        }
        return __typeCode;
    }

    public static String id ()
    {
        return _id;
    }

    public static SubscriptionManager read(InputStream istream)
    {
        // Passing the stub class lets the ORB build a typed stub, which narrow then returns or
        // checks.
        return narrow (istream.read_Object (_SubscriptionManagerStub.class));
    }

    public static void write (OutputStream ostream, SubscriptionManager value)
    {
        ostream.write_Object (value);
    }

    public static SubscriptionManager narrow(org.omg.CORBA.Object obj)
    {
        if (obj == null)
            return null;
        else if (obj instanceof SubscriptionManager)
            return (SubscriptionManager)obj;
        else if (!obj._is_a (id ()))
            throw new BAD_PARAM ();
        else
        {
            // The new stub shares the original reference's delegate, so its calls reach the same
            // remote object.
            _SubscriptionManagerStub stub = new _SubscriptionManagerStub ();
            stub._set_delegate(((ObjectImpl)obj)._get_delegate ());
            return stub;
        }
    }

}
