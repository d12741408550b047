/*
 * Binder interface for sending one Message to a remote handler.
 */
package g5;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

interface IMessengerCompat
extends IInterface {
    void send(Message message)
    throws RemoteException;
}
