/*
 * Declares the servant's calls: read its info record, and shut down.
 */
package ipc;

import ipc.servantPackage.info;

public interface servantOperations
{
    info information ();
    void shutdown ();
} // interface servantOperations
