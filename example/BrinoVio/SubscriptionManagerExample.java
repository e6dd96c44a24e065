/*
 * Command-line client that reads a stringified reference from the file named in args[0] and
 * narrows it to a SubscriptionManager. It prints the manager's answer for the number in args[1]
 * and its information name, then subscribes each remaining argument and asks the manager to dump
 * its subscriptions. The ORB is destroyed in finally, whether the calls succeed or throw.
 */
package BrinoVio;

import is.InvalidExpression;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.omg.CORBA.ORB;

/**
 * Example client. args[0]: the manager's IOR file, args[1]: a number, the rest: class-name
 * expressions to subscribe.
 */
public class SubscriptionManagerExample
{
    public static void main (String[] args) throws Exception
    {
        ORB orb = ORB.init ((String[]) null, null);
        try
        {
            SubscriptionManager manager = SubscriptionManagerHelper.narrow (
                orb.string_to_object (Files.readString (Paths.get (args[0])).trim ()));
            System.out.println ("whatNumberIsThis: " + manager.whatNumberIsThis (Integer.parseInt (args[1])));
            System.out.println ("information: " + manager.information ().name);
            for (int i = 2; i < args.length; i++)
            {
                // Each bad expression is caught on its own, so one InvalidExpression does not stop
                // the remaining arguments.
                try
                {
                    manager.subscribe_special (args[i], "example", true, false, null);
                    System.out.println ("subscribed: " + args[i]);
                }
                catch (InvalidExpression e)
                {
                    System.out.println ("invalid expression: " + args[i]);
                }
            }
            manager.debugDumpSubscriptions ();
        }
        finally
        {
            orb.destroy ();
        }
    }
}
