package org.apache.lucene.analysis.a;

import org.apache.lucene.analysis.util.CharTokenizer;

/**
 * A tokenizer that divides text at whitespace.
 * Adjacent sequences of non-Whitespace characters form tokens.
 */
public final class b_2 extends CharTokenizer {

  /**
   * Collects only characters which do not satisfy
   * {@link Character#isWhitespace(int)}.
   */
  @Override
  public final boolean isTokenChar(int c) {
    // Non-breaking spaces fail isWhitespace, so they stay inside tokens rather than splitting
    // them.
    return !Character.isWhitespace(c);
  }
}
