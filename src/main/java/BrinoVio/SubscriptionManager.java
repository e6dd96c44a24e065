/*
 * Combines the subscription operations with servant and IDL-entity typing, and fixes the instance
 * name constant.
 */
package BrinoVio;

import ipc.servant;

import org.omg.CORBA.portable.IDLEntity;

public interface SubscriptionManager
    extends SubscriptionManagerOperations, servant, IDLEntity
{
    final String instanceName = "SubscriptionManagerName";
} // interface SubscriptionManager
