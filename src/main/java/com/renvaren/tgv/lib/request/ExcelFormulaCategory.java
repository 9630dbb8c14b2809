/*
 * Holds one named group of spreadsheet formulas with a parallel array of descriptions; lookups by
 * index return null past the end of either array instead of throwing.
 */
package com.renvaren.tgv.lib.request;

public class ExcelFormulaCategory {
  private String title;
  private String[] formulae;
  private String[] descriptions;

  /** Construct a new ExcelFormulaCategory. */
  public ExcelFormulaCategory(String title, String[] formulae, String[] descriptions) {
    this.title = title;
    this.formulae = formulae;
    this.descriptions = descriptions;
  }

  public String getDescription(int index) {
    // A negative index still throws ArrayIndexOutOfBoundsException, while a descriptions array
    // shorter than formulae yields null for the extra formulas.
    return index < descriptions.length ?
      descriptions[index] :
      null;
  }

  public String getFormula(int index) {
    return index < formulae.length ?
      formulae[index] :
      null;
  }

  public int getSize() {
    return formulae.length;
  }

  public String getTitle() {
    return title;
  }
}
