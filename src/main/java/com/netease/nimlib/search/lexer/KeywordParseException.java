/*
 * Checked exception type that adds no fields or behavior beyond Exception.
 */
package com.netease.nimlib.search.lexer;

/**
 * <p>Description: 自定义异常</p>
 */
public final class KeywordParseException extends Exception {
	/**
	 * Fixed serialization version so serialized instances stay compatible.
	 */
	public static final long serialVersionUID = 1L;
	
}
