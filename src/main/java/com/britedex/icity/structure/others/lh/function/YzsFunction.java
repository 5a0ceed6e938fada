/*
 * Declares an empty public class with no fields or methods.
 */
package com.britedex.icity.structure.others.lh.function;

public class YzsFunction {
}
