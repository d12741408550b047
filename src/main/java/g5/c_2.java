package g5;

import android.os.IInterface;
import android.os.Message;
import android.os.RemoteException;

interface c_2
extends IInterface {
    /**
     * Sends the message across processes; binder failures surface as RemoteException.
     */
    void J(Message message)
    throws RemoteException;
}
