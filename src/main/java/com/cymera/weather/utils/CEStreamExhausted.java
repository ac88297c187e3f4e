package com.cymera.weather.utils;

import java.io.IOException;

/** Thrown under received unsufficient bytes */
public class CEStreamExhausted extends IOException{ }
