/*
 * Immutable pair of a contact's numeric id and its lookup key.
 */
package su.j2e.af.system.contacts;

public class ContactInfo {
	public final long id;
	public final String lookupKey;

	public ContactInfo(long id, String lookupKey) {
		this.id = id;
		this.lookupKey = lookupKey;
	}
}
