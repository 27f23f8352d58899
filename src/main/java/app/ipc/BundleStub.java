/*
 * Server side of the same Bundle-exchange interface; subclasses supply exchangeBundle. asInterface
 * turns a binder into a BundleService, and onTransact unpacks incoming code 1 calls, runs
 * exchangeBundle and writes the answer in the layout BundleProxy reads.
 */
package app.ipc;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import runtime.strings.StringDecryptor;

public abstract class BundleStub extends Binder implements BundleService {
    public static BundleService asInterface(IBinder binder) {
        // A null binder yields null rather than a proxy.
        if (binder == null) return null;

        IInterface base = binder.queryLocalInterface(StringDecryptor.decryptString("1bb15f00a5a9daeaf44ba80dcf030be1feaa93a0cc04724b2e416e85ef5fff742ebd5c6018717fb55941ce4ce574023d22bf875d8dc52d3673afa76ce83b7de7773e88859c3ce6c4ae2f799c709a6e0e"));

        // A local object that implements BundleService is used directly with no parceling; any
        // other binder is wrapped in a BundleProxy that sends each call as a transaction.
        if (base != null && base instanceof BundleService)
            return (BundleService) base;
        else
            return new BundleProxy(binder);
    }

    @Override
    public boolean onTransact(int code, Parcel data, Parcel reply, int flags) throws RemoteException {
        switch (code) {
            // Reply with the interface descriptor.
            case IBinder.INTERFACE_TRANSACTION:
                reply.writeString(StringDecryptor.decryptString("1bb15f00a5a9daeaf44ba80dcf030be1feaa93a0cc04724b2e416e85ef5fff742ebd5c6018717fb55941ce4ce574023d22bf875d8dc52d3673afa76ce83b7de7773e88859c3ce6c4ae2f799c709a6e0e"));
                return true;
            case 1:
                // Rejects callers whose leading token differs from the descriptor; the fields
                // after it are read in the order BundleProxy writes them.
                data.enforceInterface(StringDecryptor.decryptString("1bb15f00a5a9daeaf44ba80dcf030be1feaa93a0cc04724b2e416e85ef5fff742ebd5c6018717fb55941ce4ce574023d22bf875d8dc52d3673afa76ce83b7de7773e88859c3ce6c4ae2f799c709a6e0e"));

                Bundle input = data.readInt() != 0 ? Bundle.CREATOR.createFromParcel(data) : null;
                Bundle resp = exchangeBundle(input);

                // The no-exception header must come before the payload, because the proxy calls
                // readException before reading the presence flag.
                reply.writeNoException();
                if (resp != null) {
                    reply.writeInt(1);
                    // PARCELABLE_WRITE_RETURN_VALUE marks the bundle as a method return value.
                    resp.writeToParcel(reply, Parcelable.PARCELABLE_WRITE_RETURN_VALUE);
                } else {
                    reply.writeInt(0);
                }

                return true;
            default:
                // Unknown codes fall back to the default Binder handling.
                return super.onTransact(code, data, reply, flags);
        }
    }
}
