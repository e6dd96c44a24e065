/*
 * Streamable holder for a SubscriptionManager reference, used for out and inout parameters; its
 * stream and type methods all defer to SubscriptionManagerHelper.
 */
package BrinoVio;

import org.omg.CORBA.TypeCode;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.Streamable;

public final class SubscriptionManagerHolder
        implements Streamable
{
    /**
     * Starts null; _read replaces it with the narrowed reference and _write sends whatever it
     * currently holds.
     */
    public SubscriptionManager value = null;

    public SubscriptionManagerHolder()
    {
    }

    public SubscriptionManagerHolder(SubscriptionManager initialValue)
    {
        value = initialValue;
    }

    public void _read(InputStream istream)
    {
        value = SubscriptionManagerHelper.read (istream);
    }

    public void _write(OutputStream ostream)
    {
        SubscriptionManagerHelper.write (ostream, value);
    }

    public TypeCode _type()
    {
        return SubscriptionManagerHelper.type ();
    }

}
