/*
 * Mutable holder for one contact's details, read and written through public fields.
 */
package com.norlanix.contact;

public final class ContactInfo {
	public String phoneNumber;
	public String name;
	public String label;
	public String email;
    public String photoUri;
    public long contactId;

	/**
	 * The text includes only name, phoneNumber and label; email, photoUri and contactId are left
	 * out.
	 */
	public final String toString() {
		return (new StringBuilder("name=")).append(name).append(", phoneNumber=").append(phoneNumber)
				.append(", label=").append(label).toString();
	}
}
