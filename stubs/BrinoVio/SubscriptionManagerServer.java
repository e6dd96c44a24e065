/*
 * Stand-in for the remote SubscriptionManager server, which is not part of this project: a small
 * POA servant that answers every operation of _SubscriptionManagerStub over IIOP on 127.0.0.1.
 */
package BrinoVio;

import ipc.servantPackage.info;
import ipc.servantPackage.infoHelper;

import is.InvalidExpression;
import is.InvalidExpressionHelper;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;
import java.util.Properties;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.omg.CORBA.BAD_OPERATION;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.InputStream;
import org.omg.CORBA.portable.InvokeHandler;
import org.omg.CORBA.portable.OutputStream;
import org.omg.CORBA.portable.ResponseHandler;
import org.omg.PortableServer.POA;
import org.omg.PortableServer.POAHelper;
import org.omg.PortableServer.Servant;

public class SubscriptionManagerServer
        extends Servant
        implements InvokeHandler
{
    record Subscription (Pattern classname, String subscribername, boolean fullSubscription,
                         boolean onlyOnce, org.omg.CORBA.Object acallback)
    {
    }

    private final ORB orb;
    private final List<org.omg.CORBA.Object> isServers = new ArrayList<> ();
    private final List<Subscription> subscriptions = new ArrayList<> ();

    public SubscriptionManagerServer (ORB orb)
    {
        this.orb = orb;
    }

    public String[] _all_interfaces (POA poa, byte[] objectId)
    {
        return new _SubscriptionManagerStub ()._ids ();
    }

    // Reads each operation's arguments in the order the stub writes them.
    public synchronized OutputStream _invoke (String method, InputStream in, ResponseHandler handler)
    {
        OutputStream out = handler.createReply ();
        switch (method)
        {
        case "whatNumberIsThis":
            out.write_long (in.read_long ());
            break;
        case "registerNewIsServer":
            isServers.add (orb.string_to_object (in.read_string ()));
            break;
        case "subscribe_special":
            String classname = in.read_string ();
            try
            {
                subscriptions.add (new Subscription (Pattern.compile (classname), in.read_string (),
                                                     in.read_boolean (), in.read_boolean (), in.read_Object ()));
            }
            catch (PatternSyntaxException e)
            {
                out = handler.createExceptionReply ();
                InvalidExpressionHelper.write (out, new InvalidExpression ());
            }
            break;
        case "debugDumpSubscriptions":
            isServers.forEach (server -> System.out.println ("IS server " + orb.object_to_string (server)));
            subscriptions.forEach (System.out::println);
            break;
        case "_get_information":
            infoHelper.write (out, new info (SubscriptionManager.instanceName));
            break;
        case "shutdown":
        case "shutdownNOW":
            // Shuts down on another thread, so the reply goes out first.
            boolean waitForCompletion = method.equals ("shutdown");
            new Thread (() -> orb.shutdown (waitForCompletion)).start ();
            break;
        default:
            throw new BAD_OPERATION (method);
        }
        return out;
    }

    // args[0]: the file that receives the stringified reference.
    public static void main (String[] args) throws Exception
    {
        Properties props = new Properties ();
        props.setProperty ("OAIAddr", "127.0.0.1");
        ORB orb = ORB.init ((String[]) null, props);
        POA rootPOA = POAHelper.narrow (orb.resolve_initial_references ("RootPOA"));
        rootPOA.the_POAManager ().activate ();
        org.omg.CORBA.Object ref = rootPOA.servant_to_reference (new SubscriptionManagerServer (orb));
        Files.writeString (Paths.get (args[0]), orb.object_to_string (ref));
        System.out.println ("SubscriptionManager ready, IOR in " + args[0]);
        orb.run ();
        orb.destroy ();
    }
}
