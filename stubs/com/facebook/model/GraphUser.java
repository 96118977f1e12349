// Stand-in for the old Facebook SDK's Graph user (sign-in services are not rebuilt): the profile
// fields that a sign-in would read. Nothing creates one, since every sign-in is refused.
package com.facebook.model;

public interface GraphUser {
	String getId();

	String getFirstName();

	String getLastName();

	String getUsername();

	String getBirthday();

	Object getProperty(String name);
}
