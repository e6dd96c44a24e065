/*
 * Declares the remote calls of the subscription manager on top of the servant operations; only
 * subscribe_special can raise a declared user exception, InvalidExpression.
 */
package BrinoVio;

import ipc.servantOperations;

import is.InvalidExpression;
import is.callback;

public interface SubscriptionManagerOperations
    extends servantOperations
{
    int whatNumberIsThis(int questionable);
    void debugDumpSubscriptions();
    void shutdownNOW();
    void registerNewIsServer(String IOR);
    void subscribe_special(String   classname,
		           String   subscribername,
		           boolean  fullSubscription,
		           boolean  onlyOnce,
		           callback acallback)
    throws InvalidExpression;
} // interface SubscriptionManagerOperations
