/*
 * Declares an empty entity type with no fields or methods.
 */
package com.britedex.icity.structure.others.lh.entity;

public class Idea{

}
