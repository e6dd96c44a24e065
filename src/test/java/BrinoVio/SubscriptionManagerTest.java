/*
 * Runs SubscriptionManager calls against a server that runs in this JVM. setUp starts
 * SubscriptionManagerServer.main on a thread, waits for its reference file, and narrows the file's
 * content into the manager that every test shares. tearDown shuts that server down, waits for its
 * thread and destroys the client ORB. The shutdown test starts servers of its own, so the shared
 * server keeps running for the other tests.
 */
package BrinoVio;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import is.InvalidExpression;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.PrintStream;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;
import org.omg.CORBA.Any;
import org.omg.CORBA.BAD_PARAM;
import org.omg.CORBA.ORB;
import org.omg.CORBA.portable.ObjectImpl;
import org.omg.CORBA.portable.OutputStream;

class SubscriptionManagerTest
{
    private static ORB orb;
    private static Path ior;
    private static Thread server;
    private static SubscriptionManager manager;

    // Runs the stand-in's main on a thread until it has written its reference.
    static Thread start (Path iorFile) throws Exception
    {
        Thread thread = new Thread (() -> {
            try
            {
                SubscriptionManagerServer.main (new String[] {iorFile.toString ()});
            }
            catch (Exception e)
            {
                // Runnable cannot throw checked exceptions, so a server failure ends only this
                // thread and does not fail a test directly.
                throw new RuntimeException (e);
            }
        });
        thread.start ();
        // Polls every 50 ms, up to 200 times (about 10 seconds), until the file exists and is not
        // empty, because the file can exist before its content has been written. On timeout the
        // thread is returned anyway, and the failure shows up only when connect reads the file.
        for (int i = 0; i < 200 && (!Files.exists (iorFile) || Files.size (iorFile) == 0); i++)
            Thread.sleep (50);
        return thread;
    }

    static SubscriptionManager connect (Path iorFile) throws Exception
    {
        return SubscriptionManagerHelper.narrow (orb.string_to_object (Files.readString (iorFile)));
    }

    @BeforeAll
    static void setUp (@TempDir Path dir) throws Exception
    {
        orb = ORB.init ((String[]) null, null);
        ior = dir.resolve ("manager.ior");
        // start must run before connect, which reads the file that start waited for.
        server = start (ior);
        manager = connect (ior);
    }

    @AfterAll
    static void tearDown () throws Exception
    {
        // The shared server is stopped only here; join waits at most 10 seconds and does not fail
        // if the thread is still alive.
        manager.shutdown ();
        server.join (10000);
        orb.destroy ();
    }

    @Test
    void whatNumberIsThis ()
    {
        assertEquals (-7, manager.whatNumberIsThis (-7));
    }

    @Test
    void information ()
    {
        assertEquals (SubscriptionManager.instanceName, manager.information ().name);
    }

    @Test
    void subscribeSpecialAcceptsACompilingExpressionOnly () throws Exception
    {
        manager.subscribe_special ("Foo.*", "test", true, false, null);
        // '[' opens a character class that never closes, so it cannot compile and the manager must
        // answer with InvalidExpression.
        assertThrows (InvalidExpression.class, () -> manager.subscribe_special ("[", "test", false, true, null));
    }

    @Test
    void registerNewIsServerAcceptsAnIorOnly () throws Exception
    {
        // The server's own reference is a well-formed IOR, so registering it must succeed, while a
        // malformed string must raise BAD_PARAM.
        manager.registerNewIsServer (Files.readString (ior));
        assertThrows (BAD_PARAM.class, () -> manager.registerNewIsServer ("IOR:zz"));
    }

    @Test
    void debugDumpSubscriptionsListsWhatWasRegistered () throws Exception
    {
        String registered = Files.readString (ior);
        manager.registerNewIsServer (registered);
        manager.subscribe_special ("Dump.*", "dumper", false, true, null);
        PrintStream console = System.out;
        ByteArrayOutputStream printed = new ByteArrayOutputStream ();
        // The server prints from within this JVM, so an autoflushing redirect of System.out
        // captures its lines; finally restores the console even when the wait throws.
        System.setOut (new PrintStream (printed, true));
        try
        {
            manager.debugDumpSubscriptions ();
            // One-way: the server prints after the call has returned.
            for (int i = 0; i < 100 && !printed.toString ().contains ("dumper"); i++)
                Thread.sleep (50);
        }
        finally
        {
            System.setOut (console);
        }
        // The checks use contains because other tests may also have registered servers and
        // subscriptions on the shared manager; the message argument shows the whole capture on
        // failure.
        assertTrue (printed.toString ().contains (registered), printed.toString ());
        assertTrue (printed.toString ().contains ("classname=Dump.*, subscribername=dumper"), printed.toString ());
    }

    @Test
    void narrowPassesNullAndRefusesAnotherType () throws Exception
    {
        assertNull (SubscriptionManagerHelper.narrow (null));
        // POACurrent resolves to a reference of another type, so narrowing it must raise
        // BAD_PARAM.
        org.omg.CORBA.Object other = orb.resolve_initial_references ("POACurrent");
        assertThrows (BAD_PARAM.class, () -> SubscriptionManagerHelper.narrow (other));
    }

    @Test
    void referenceSurvivesAnyAndHolder ()
    {
        Any any = orb.create_any ();
        SubscriptionManagerHelper.insert (any, manager);
        assertEquals (3, SubscriptionManagerHelper.extract (any).whatNumberIsThis (3));

        // The holder writes the reference into a CDR stream and a new holder reads it back, so the
        // result must still reach the server.
        OutputStream out = orb.create_output_stream ();
        new SubscriptionManagerHolder (manager)._write (out);
        SubscriptionManagerHolder holder = new SubscriptionManagerHolder ();
        holder._read (out.create_input_stream ());
        assertEquals (4, holder.value.whatNumberIsThis (4));
    }

    @Test
    void stubSurvivesJavaSerialization () throws Exception
    {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream ();
        try (ObjectOutputStream out = new ObjectOutputStream (bytes))
        {
            // The deserialized copy must still call the server; the ORB it is bound to is
            // destroyed afterwards.
            out.writeObject (manager);
        }
        SubscriptionManager copy = (SubscriptionManager) new ObjectInputStream (
            new ByteArrayInputStream (bytes.toByteArray ())).readObject ();
        try
        {
            assertEquals (5, copy.whatNumberIsThis (5));
        }
        finally
        {
            ((ObjectImpl) copy)._orb ().destroy ();
        }
    }

    @Test
    void shutdownAndShutdownNowEndTheServer (@TempDir Path dir) throws Exception
    {
        // Each operation gets its own server thread and reference file in this test's temporary
        // directory, so the shared manager stays up.
        for (String operation : new String[] {"shutdown", "shutdownNOW"})
        {
            Path iorFile = dir.resolve (operation + ".ior");
            Thread thread = start (iorFile);
            SubscriptionManager other = connect (iorFile);
            if (operation.equals ("shutdown"))
                other.shutdown ();
            else
                other.shutdownNOW ();
            // A thread still alive after 10 seconds fails the assertion, which is labelled with
            // the operation name.
            thread.join (10000);
            assertFalse (thread.isAlive (), operation);
        }
    }
}
