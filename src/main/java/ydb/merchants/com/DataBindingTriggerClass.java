/*
 * Declares an empty public class with no fields or methods.
 */
package ydb.merchants.com;

public class DataBindingTriggerClass {}
