package org.eltevik;

/**
 * Represents a single tag.
 */
public abstract class Tag {
	/**
	 * The name of this tag.
	 */
	private final String name;
	
	/**
	 * Creates the tag with the specified name.
	 * @param name The name.
	 */
	public Tag(String name) {
		// The name may be null. The subclasses' toString checks for that before using it.
		this.name = name;
	}

	/**
	 * Gets the value of this tag.
	 * @return The value.
	 */
	public abstract Object getValue();

	/**
	 * Gets the name of this tag.
	 * @return The name of this tag.
	 */
	public final String getName()
	{
		return name;
	}

}
