/*
 * Abstract Room database over Address rows that also serves as an AddressStore. It turns up to
 * maxAddresses randomly chosen rows into socket addresses, synchronously, and returns the list
 * directly.
 */
package tech.welvirix.odin.data;

import p2p.AddressStore;

import java.util.ArrayList;
import java.util.List;

import model.Address;
import model.AddressDao;

import app.core.Logger;

import androidx.room.RoomDatabase;

public abstract class Addresses extends RoomDatabase implements AddressStore {
    public abstract AddressDao addressDao();

    @Override
    public Object addresses(int maxAddresses, kotlin.coroutines.Continuation continuation) {
        List addresses = new ArrayList<>();
        for (Address address : (List<Address>) addressDao().randomAddresses(maxAddresses)) {
            try {
                // A row that fails to convert is logged and skipped, so the list can be shorter
                // than the rows read.
                addresses.add(address.toSocketAddress());
            } catch (Throwable throwable) {
                Logger.error("Addresses", throwable);
            }
        }
        return addresses;
    }
}
