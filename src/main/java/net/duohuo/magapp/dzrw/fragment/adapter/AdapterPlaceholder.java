/*
 * Declares an empty public class with no fields or methods.
 */
package net.duohuo.magapp.dzrw.fragment.adapter;

public class AdapterPlaceholder {

}
