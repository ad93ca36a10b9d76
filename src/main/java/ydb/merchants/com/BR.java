/*
 * Data binding class holding a single constant, _all, set to zero.
 */
package ydb.merchants.com;

public class BR {
  public static final int _all = 0;
}
