/*
 * Declares one lookup that takes a limit and returns a list of addresses.
 */
package model

interface AddressDao {
    fun randomAddresses(limit: Int): List<Address>
}
