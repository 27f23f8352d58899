/*
 * Client side of a one-method Binder interface that sends an optional Bundle to a remote object
 * and returns its optional Bundle answer. Each call writes an interface token and a 1 or 0
 * presence flag followed by the bundle, sends transaction code 1, then reads an exception header,
 * a presence flag and a bundle. This order must stay in step with what BundleStub.onTransact reads
 * and writes.
 */
package app.ipc;

import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;
import android.os.RemoteException;

import runtime.strings.StringDecryptor;

class BundleProxy implements BundleService {
    private IBinder remote;

    BundleProxy(IBinder remote) {
        this.remote = remote;
    }

    @Override
    public Bundle exchangeBundle(Bundle request) throws RemoteException {
        // Both parcels come from the shared pool, and the finally block returns them on every
        // path, including when transact or readException throws.
        Parcel data = Parcel.obtain();
        Parcel reply = Parcel.obtain();

        try {
            data.writeInterfaceToken(StringDecryptor.decryptString("1bb15f00a5a9daeaf44ba80dcf030be1feaa93a0cc04724b2e416e85ef5fff742ebd5c6018717fb55941ce4ce574023d22bf875d8dc52d3673afa76ce83b7de7773e88859c3ce6c4ae2f799c709a6e0e"));

            if (request != null) {
                data.writeInt(1);
                request.writeToParcel(data, 0);
            } else {
                data.writeInt(0);
            }

            // Flags 0 makes this a blocking call that waits until the remote side has filled
            // reply.
            remote.transact(1, data, reply, 0);

            // Rethrows any exception the remote side recorded, before the presence flag is read.
            reply.readException();

            return reply.readInt() != 0 ? Bundle.CREATOR.createFromParcel(reply) : null;
        } finally {
            reply.recycle();
            data.recycle();
        }
    }

    @Override
    public IBinder asBinder() {
        return remote;
    }
}
