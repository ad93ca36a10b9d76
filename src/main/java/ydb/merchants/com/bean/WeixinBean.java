/*
 * Declares an empty class with no fields or methods, so it holds no data.
 */
package ydb.merchants.com.bean;

public class WeixinBean {
}
