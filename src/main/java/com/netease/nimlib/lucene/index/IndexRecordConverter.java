package com.netease.nimlib.lucene.index;

import com.netease.nimlib.search.lexer.KeywordLexer;
import com.netease.nimlib.search.model.NIMIndexRecord;

import org.apache.lucene.document.Document;
import org.apache.lucene.document.Field;
import org.apache.lucene.document.LongField;
import org.apache.lucene.document.NumericDocValuesField;
import org.apache.lucene.document.SortedDocValuesField;
import org.apache.lucene.document.StoredField;
import org.apache.lucene.document.StringField;
import org.apache.lucene.document.TextField;
import org.apache.lucene.search.ScoreDoc;
import org.apache.lucene.util.BytesRef;

/**
 * A record to an index document and back. CONTENT is indexed as KeywordLexer.spaceOut gives it (each
 * ideograph a term, other words whole), for the phrase and prefix queries of LuceneIndex.buildQuery,
 * and stored as written; ID and TIME also have doc values, for grouping and sorting.
 */
public final class IndexRecordConverter {

    private IndexRecordConverter() {
    }

    public static Document toDocument(NIMIndexRecord record) {
        final Document document = new Document();
        document.add(new StringField(IndexFields.TYPE, String.valueOf(record.type), Field.Store.YES));
        document.add(new StringField(IndexFields.ID, record.id, Field.Store.YES));
        document.add(new SortedDocValuesField(IndexFields.ID, new BytesRef(record.id)));
        document.add(new StringField(IndexFields.DATA_ID, String.valueOf(record.dataid), Field.Store.YES));
        document.add(new LongField(IndexFields.TIME, record.time, Field.Store.YES));
        document.add(new NumericDocValuesField(IndexFields.TIME, record.time));
        document.add(new TextField(IndexFields.CONTENT, KeywordLexer.spaceOut(record.content), Field.Store.NO));
        document.add(new StoredField(IndexFields.CONTENT, record.content));
        return document;
    }

    /** A session's newest match in an all-session search, with the session's match count. */
    public static NIMIndexRecord toRecord(Document document, int totalHits) {
        final NIMIndexRecord record = toRecord(document);
        record.count = totalHits;
        return record;
    }

    /** A match, keeping its hit for the next page. */
    public static NIMIndexRecord toRecord(Document document, ScoreDoc doc) {
        final NIMIndexRecord record = toRecord(document);
        record.doc = doc;
        return record;
    }

    private static NIMIndexRecord toRecord(Document document) {
        final NIMIndexRecord record = new NIMIndexRecord();
        record.type = Long.parseLong(document.get(IndexFields.TYPE));
        record.id = document.get(IndexFields.ID);
        record.dataid = Long.parseLong(document.get(IndexFields.DATA_ID));
        record.time = document.getField(IndexFields.TIME).numericValue().longValue();
        record.content = document.get(IndexFields.CONTENT);
        return record;
    }
}
