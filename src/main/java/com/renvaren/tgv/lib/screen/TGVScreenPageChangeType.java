/*
 * Gives each way of changing the page (scrolling, the document panel or the page selector) an
 * integer code. The codes are read from native methods when the enum loads, and toInt exposes
 * them.
 */
package com.renvaren.tgv.lib.screen;

import com.renvaren.tgv.lib.TGVEnum;

public enum TGVScreenPageChangeType implements TGVEnum
{
	SCROLL(nativeEnumScroll()),
	DOCUMENT_PANEL(nativeEnumDocumentPanel()),
	PAGE_SELECTOR(nativeEnumPageSelector());
	
	private final int value;

	private TGVScreenPageChangeType(int value)
	{
		this.value = value;
	}

	@Override
	final public int toInt()
	{
		return value;
	}
	
	private native static int nativeEnumScroll();
	private native static int nativeEnumDocumentPanel();
	private native static int nativeEnumPageSelector();
}
