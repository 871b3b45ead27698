package tech.welvirix.odin.data;

import Z1.I_2;

import java.util.ArrayList;
import java.util.List;

import model.Address;
import model.AddressDao;

import util.LogUtils;

import x1.r_2;

public abstract class Addresses extends r_2 implements I_2 {
    public abstract AddressDao addressDao();

    @Override
    public Object a(int maxAddresses, n2.e_2 continuation) {
        List addresses = new ArrayList<>();
        // The DAO returns the rows in random order, capped at maxAddresses; zero or fewer yields
        // an empty list.
        for (Address address : (List<Address>) addressDao().randomAddresses(maxAddresses)) {
            // One unconvertible row is logged and skipped so the remaining addresses are still
            // returned.
            try {
                addresses.add(address.toSocketAddress());
            } catch (Throwable throwable) {
                LogUtils.error("Addresses", throwable);
            }
        }
        return addresses;
    }
}
