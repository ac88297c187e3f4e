package com.cymera.weather.utils;

import java.io.IOException;

/** Base exception for errors on serialization/deserialization of data */
public class CEFormatException extends IOException
{
	/**
	 * The message passes straight to IOException, so callers can catch this as IOException.
	 */
	public CEFormatException(String string) 
	{
		super(string);
	}
	
}
