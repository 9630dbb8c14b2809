package com.renvaren.tgv.lib;

/**
 * Simple class which allows a colour value stored in RGBA order to be set and accessed.
 * The format of the 32-bit int is: RRGGBBAA, 8 bits for each of the red, green, blue and alpha
 * components.
 */
public class TGVColourRgba
{
	/** The integer holding the colour in the above RRGGBBAA format */
	private int colourRgba = 0;
	
	
	/**
	 * Constructor.
	 * @param aColour Integer representation of colour in 0xRRGGBBAA format
	 */
	public TGVColourRgba( int aColour )
	{
		// The value is stored unchanged, so the top byte is red and the bottom byte is alpha.
		colourRgba = aColour;
	}
	
	
	/**
	 * Constructor.
	 * @param aRed Byte representing red component.
	 * @param aGreen Byte representing green component.
	 * @param aBlue Byte representing blue component.
	 * @param aAlpha Byte representing alpha component. 
	 */
	public TGVColourRgba( int aRed, int aGreen, int aBlue, int aAlpha )
	{
		setRgba( aRed, aGreen, aBlue, aAlpha );
	}


	/**
	 * Return only the 8-bit alpha component.
	 * @return The value of the 8-bit alpha component of this colour, in the lowest 8 bits of
	 *         the return value.
	 */
	public int getAlpha()
	{
		// Alpha is the lowest byte, so no shift is needed.
		return ( colourRgba & 0x000000ff );
	}


	/**
	 * Return only the 8-bit blue component.
	 * @return The value of the 8-bit blue component of this colour, in the lowest 8 bits of
	 *         the return value.
	 */
	public int getBlue()
	{
		return ( ( colourRgba >> 8 ) & 0x000000ff );
	}


	/**
	 * Return only the 8-bit green component.
	 * @return The value of the 8-bit green component of this colour, in the lowest 8 bits of
	 *         the return value.
	 */
	public int getGreen()
	{
		return ( ( colourRgba >> 16 ) & 0x000000ff );
	}


	/**
	 * Return only the 8-bit red component.
	 * @return The value of the 8-bit red component of this colour, in the lowest 8 bits of
	 *         the return value.
	 */
	public int getRed()
	{
		// The >> shift copies the sign bit into the high bits, so the mask is needed. For example,
		// 0xFF102030 >> 24 is 0xFFFFFFFF, and masking gives 0xFF.
		return ( ( colourRgba >> 24 ) & 0x000000ff );
	}
	
	
	/**
	 * Return the 32-bit integer which holds the colour information.
	 * @return The 32-bit RRGGBBAA formatted value for this colour
	 */
	public int getRgba()
	{
		return colourRgba;
	}


	/**
	 * Allows an 8-bit alpha component to be set in this class.
	 * @param aAlpha The alpha component to set (ideally this should be in range 0 to 255), but values
	 *               outside this range will be handled gracefully, with the least-significant 8 bits
	 *               taken to represent the new component value.
	 */
	public void setAlpha( int aAlpha )
	{
		colourRgba &= 0xffffff00;
		// Clear the old alpha byte first, then OR in only the low 8 bits of the argument, so 0x1AB
		// stores 0xAB.
		colourRgba |= ( aAlpha & 0xff );
	}


	/**
	 * Allows an 8-bit blue component to be set in this class.
	 * @param aBlue The blue component to set (ideally this should be in range 0 to 255), but values
	 *               outside this range will be handled gracefully, with the least-significant 8 bits
	 *               taken to represent the new component value.
	 */
	public void setBlue( int aBlue )
	{
		colourRgba &= 0xffff00ff;
		// Mask before shifting so that stray high bits of aBlue cannot overwrite green or red.
		colourRgba |= ( ( aBlue & 0xff ) << 8 );
	}


	/**
	 * Allows an 8-bit green component to be set in this class.
	 * @param aGreen The green component to set (ideally this should be in range 0 to 255), but values
	 *               outside this range will be handled gracefully, with the least-significant 8 bits
	 *               taken to represent the new component value.
	 */
	public void setGreen( int aGreen )
	{
		colourRgba &= 0xff00ffff;
		colourRgba |= ( ( aGreen & 0xff ) << 16 );
	}


	/**
	 * Allows an 8-bit red component to be set in this class.
	 * @param aRed The red component to set (ideally this should be in range 0 to 255), but values
	 *               outside this range will be handled gracefully, with the least-significant 8 bits
	 *               taken to represent the new component value.
	 */
	public void setRed( int aRed )
	{
		colourRgba &= 0x00ffffff;
		// Shifting 0xFF left by 24 sets the sign bit, so the stored int is negative for any red
		// value of 0x80 or more.
		colourRgba |= ( ( aRed & 0xff ) << 24 );
	}
	
	
	/**
	 * Allows an RGBA colour to be set. The format of the bytes in the 32-bit integer is: RRGGBBAA,
	 * 8 bits for each of the red, green, blue and alpha components.
	 * @param aColour 32-bit colour in RGBA format taken simply to represent an RGBA colour value
	 *                (least-significant 8 bits taken as the alpha component).
	 */
	public void setRgba( int aColour )
	{
		colourRgba = aColour;
	}


	/**
	 * Allows a set of 8-bit RGBA components to be set.
	 * @param aRed 8-bit red component, as an int (least-significant 8 bits are taken).
	 * @param aGreen 8-bit green component, as an int (least-significant 8 bits are taken).
	 * @param aBlue 8-bit blue component, as an int (least-significant 8 bits are taken).
	 * @param aAlpha 8-bit alpha component, as an int (least-significant 8 bits are taken).
	 */
	public void setRgba( int aRed, int aGreen, int aBlue, int aAlpha )
	{
		// Each component is masked to 8 bits before it is shifted. For example, (0x12, 0x34, 0x56,
		// 0x78) packs to 0x12345678.
		colourRgba = ( ( ( aRed   & 0xff ) << 24 ) |
					   ( ( aGreen & 0xff ) << 16 ) |
					   ( ( aBlue  & 0xff ) << 8 )  |
					     ( aAlpha & 0xff ) );
	}
}
