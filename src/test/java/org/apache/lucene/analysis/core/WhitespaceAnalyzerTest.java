package org.apache.lucene.analysis.core;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.junit.Test;

public class WhitespaceAnalyzerTest {
  private static List<String> tokens(String text) throws Exception {
    List<String> out = new ArrayList<>();
    try (WhitespaceAnalyzer analyzer = new WhitespaceAnalyzer(); TokenStream ts = analyzer.tokenStream("content", text)) {
      CharTermAttribute term = ts.addAttribute(CharTermAttribute.class);
      ts.reset();
      while (ts.incrementToken()) {
        out.add(term.toString());
      }
      ts.end();
    }
    return out;
  }

  @Test
  public void splitsOnlyAtWhitespaceAndKeepsCase() throws Exception {
    assertEquals(Arrays.asList("Hello,", "World!", "a-b"), tokens("  Hello,\tWorld!\n a-b "));
  }

  @Test
  public void nonBreakingSpaceStaysInsideToken() throws Exception {
    assertEquals(Arrays.asList("foo\u00A0bar", "baz"), tokens("foo\u00A0bar baz"));
  }
}
