package app.ipc;

import android.os.Bundle;
import android.os.IInterface;
import android.os.RemoteException;

/**
 * A service that takes a Bundle and answers with one. {@link BundleStub} is its receiving side and
 * {@link BundleProxy} its client side.
 */
public interface BundleService extends IInterface {
    Bundle exchangeBundle(Bundle request) throws RemoteException;
}
