/*
 * Joins the servant operations with the CORBA object and IDL types.
 */
package ipc;

import org.omg.CORBA.portable.IDLEntity;

public interface servant
    extends servantOperations, org.omg.CORBA.Object, IDLEntity
{
} // interface servant
