package org.apache.lucene.analysis.a;

import org.apache.lucene.analysis.Analyzer;

/** An Analyzer that uses {@link b_2}. */
public final class a_2 extends Analyzer {
  //白空间分析器的创建逻辑，创建b_2实例
  @Override
  public final TokenStreamComponents createComponents(final String fieldName) {
    // The tokenizer alone is the stream, so tokens get no filtering such as lowercasing.
    return new TokenStreamComponents(new b_2());
  }
}
