/*
 * Client-side proxy that turns each SubscriptionManager call into a CORBA request through its
 * delegate. Every method follows one pattern: open a request by operation name, marshal arguments
 * in declaration order, invoke, unmarshal any result, and release the reply in finally. Undeclared
 * application exceptions become MARSHAL, and a RemarshalException reissues the whole call
 * recursively. Java serialization stores the reference as a stringified object reference.
 */
package BrinoVio;

import ipc.servantPackage.info;
import ipc.servantPackage.infoHelper;

import is.InvalidExpression;
import is.InvalidExpressionHelper;
import is.callback;
import is.callbackHelper;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

import org.omg.CORBA.MARSHAL;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ApplicationException;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.RemarshalException;

public class _SubscriptionManagerStub
        extends ObjectImpl
        implements SubscriptionManager
{
    public int whatNumberIsThis(int questionable)
    {
        InputStream $in = null;
        try
        {
            // The true flag asks for a reply; arguments must be written in the same order the
            // server reads them.
            OutputStream $out = _request ("whatNumberIsThis", true);
            $out.write_long (questionable);
            $in = _invoke ($out);
            // The result is read as a CORBA long, which is 32 bits and so matches the Java int.
            return $in.read_long ();
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            // No user exceptions are declared for this operation, so any application exception is
            // reported as MARSHAL carrying its repository id.
            throw new MARSHAL ($ex.getId ());
        }
        catch (RemarshalException $rm)
        {
            // RemarshalException means the request must be sent again, so the call is repeated
            // with the same argument.
            return whatNumberIsThis (questionable);
        }
        finally
        {
            // Runs on every path, including the exception paths, so the reply stream goes back to
            // the ORB; $in may still be null here.
            _releaseReply ($in);
        }
    } // whatNumberIsThis

    public void debugDumpSubscriptions()
    {
        InputStream $in = null;
        try
        {
            // False makes this a oneway request, so no reply is awaited and nothing is read back.
            OutputStream $out = _request ("debugDumpSubscriptions", false);
            $in = _invoke ($out);
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            throw new MARSHAL ($ex.getId ());
        }
        catch (RemarshalException $rm)
        {
            debugDumpSubscriptions ();
        }
        finally
        {
            _releaseReply ($in);
        }
    } // debugDumpSubscriptions

    public void shutdownNOW()
    {
        InputStream $in = null;
        try
        {
            // Unlike debugDumpSubscriptions, this request waits for a reply before returning.
            OutputStream $out = _request ("shutdownNOW", true);
            $in = _invoke ($out);
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            throw new MARSHAL ($ex.getId ());
        }
        catch (RemarshalException $rm)
        {
            shutdownNOW ();
        }
        finally
        {
            _releaseReply ($in);
        }
    } // shutdownNOW

    public void registerNewIsServer(String IOR)
    {
        InputStream $in = null;
        try
        {
            OutputStream $out = _request ("registerNewIsServer", true);
            // The IOR text is sent unchanged as a CORBA string.
            $out.write_string (IOR);
            $in = _invoke ($out);
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            throw new MARSHAL ($ex.getId ());
        }
        catch (RemarshalException $rm)
        {
            registerNewIsServer (IOR);
        }
        finally
        {
            _releaseReply ($in);
        }
    } // registerNewIsServer

    public void subscribe_special(String   classname,
		                  String   subscribername,
		                  boolean  fullSubscription,
		                  boolean  onlyOnce,
		                  callback acallback)
    throws InvalidExpression
    {
        InputStream $in = null;
        try
        {
            OutputStream $out = _request ("subscribe_special", true);
            $out.write_string (classname);
            $out.write_string (subscribername);
            $out.write_boolean (fullSubscription);
            $out.write_boolean (onlyOnce);
            // The callback reference is marshalled by its helper after the two strings and two
            // booleans, matching the server's read order.
            callbackHelper.write ($out, acallback);
            $in = _invoke ($out);
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            String _id = $ex.getId ();
            // Only InvalidExpression is declared here; it is decoded from the reply stream and
            // rethrown, while any other id becomes MARSHAL.
            if (_id.equals ("IDL:is/InvalidExpression:1.0"))
            {
                throw InvalidExpressionHelper.read ($in);
            }
            else throw new MARSHAL (_id);
        }
        catch (RemarshalException $rm)
        {
            subscribe_special (classname, subscribername, fullSubscription, onlyOnce, acallback);
        }
        finally
        {
            _releaseReply ($in);
        }
    } // subscribe_special

    public info information()
    {
        InputStream $in = null;
        try
        {
            // Reading the information attribute travels as the operation _get_information, the
            // CORBA naming for attribute getters.
            OutputStream $out = _request ("_get_information", true);
            $in = _invoke ($out);
            return infoHelper.read ($in);
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            throw new MARSHAL ($ex.getId ());
        }
        catch (RemarshalException $rm)
        {
            return information ();
        }
        finally
        {
            _releaseReply ($in);
        }
    } // information

    public void shutdown()
    {
        InputStream $in = null;
        try
        {
            OutputStream $out = _request ("shutdown", true);
            $in = _invoke ($out);
        }
        catch (ApplicationException $ex)
        {
            $in = $ex.getInputStream ();
            throw new MARSHAL ($ex.getId ());
        }
        catch (RemarshalException $rm)
        {
            shutdown ();
        }
        finally
        {
            _releaseReply ($in);
        }
    } // shutdown

    // Type-specific CORBA::Object operations
    private static String[] __ids = {
        "IDL:BrinoVio/SubscriptionManager:1.0", "IDL:ipc/servant:1.0"};

    public String[] _ids()
    {
        // Returns a copy so callers cannot alter the shared id list, which names this interface
        // first and then its servant base.
        return __ids.clone();
    }

    private void readObject (ObjectInputStream s)
            throws IOException
    {
        // Rebuilds the reference from the string written by writeObject and adopts its delegate,
        // so the deserialized stub talks to the same remote object.
        org.omg.CORBA.Object obj = ORB.init ((String[]) null, null).string_to_object (s.readUTF ());
        _set_delegate (((ObjectImpl)obj)._get_delegate ());
    }

    private void writeObject (ObjectOutputStream s)
            throws IOException
    {
        // Stored as a string so the reference can be rebuilt after deserialization; the ORB made
        // for this is destroyed once the string is taken.
        ORB orb = ORB.init ((String[]) null, null);
        try
        {
            s.writeUTF (orb.object_to_string (this));
        }
        finally
        {
            orb.destroy ();
        }
    }
}
