/*
 * Carries a native cell edit request to listeners: the prompt text, the cell's format category,
 * the formula categories to offer, and a response that can be changed. A listener sets the
 * response and result, then TGVRequest.notifyExcelCellEdit sends the request handle, the result
 * code and the response back to native code.
 */
package com.renvaren.tgv.lib.request;

/** Event containing information about an excel cell edit request. */
public class TGVRequestExcelCellEdit extends TGVRequestResultEvent {

  private final String stringDefault;
  private String response;
  private final String caption;
  private final int maxChar;
  private final boolean multiline;
  private final TGVRequestExcelCellCategory cellCategory;
  private final ExcelFormulaCategory[] categories;

  /** Constructor which takes Objects expected to be ExcelFormulaCategory instances. */
  TGVRequestExcelCellEdit(Object source,
                          TGVUserRequest userRequest,
                          String stringDefault,
                          String caption,
                          int maxChar,
                          boolean multiline,
                          Object[] formulaCategories,
                          TGVRequestExcelCellCategory cellCategory) {
    super(source, userRequest);
    this.stringDefault = stringDefault;
    // Because the response starts as the default, a listener that never calls setResponse sends
    // the default text back unchanged.
    this.response = stringDefault;
    this.caption = caption;
    this.maxChar = maxChar;
    this.multiline = multiline;
    this.cellCategory = cellCategory;
    // Copying Object[] into ExcelFormulaCategory[] checks each element's type, so an element of
    // any other type makes System.arraycopy throw ArrayStoreException; a null formulaCategories
    // array throws NullPointerException here.
    this.categories = new ExcelFormulaCategory[formulaCategories.length];
    if (categories != null) {
      System.arraycopy(formulaCategories, 0, categories, 0, formulaCategories.length);
    }
  }

  public String getCaption() {
    return caption;
  }

  /**
   * Returns the internal array itself, so changes the caller makes to its elements are seen by
   * this event.
   */
  public ExcelFormulaCategory[] getCategories() {
    return categories;
  }

  public TGVRequestExcelCellCategory getCellCategory() {
    return cellCategory;
  }

  public String getDefaultString() {
    return stringDefault;
  }

  public int getMaxChar() {
    return maxChar;
  }

  public boolean getMultiline() {
    return multiline;
  }

  public String getResponse() {
    return response;
  }

  public void setResponse(String response) {
    this.response = response;
  }
}
