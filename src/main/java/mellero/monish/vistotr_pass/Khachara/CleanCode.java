/*
 * Declares an empty public class with no fields or methods.
 */
package mellero.monish.vistotr_pass.Khachara;

public class CleanCode {}
