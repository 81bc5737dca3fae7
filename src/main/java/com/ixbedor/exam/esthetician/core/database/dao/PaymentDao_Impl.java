/*
 * Implements PaymentDao on a Room database: every write binds its row through bindRow and every
 * read maps its cursor through readAll, so both directions share one column order and one
 * PaymentConverter. Each suspend method hands its Callable to CoroutinesRoom, which runs it on
 * Room's executors and resumes the continuation with the result. Writes run inside explicit
 * transactions that commit only when setTransactionSuccessful is reached before endTransaction.
 * observe re-reads the table whenever Room reports it changed. executeQuery runs a query built by
 * the caller through the same mapper.
 */
package com.ixbedor.exam.esthetician.core.database.dao;

import android.database.Cursor;
import android.os.CancellationSignal;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SimpleSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ixbedor.exam.esthetician.core.database.convert.PaymentConverter;
import com.ixbedor.exam.esthetician.network.model.payment.PaymentRequest.PayResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

/**
 * Stores the paygate data (PayResponse) in the payment_data table; options go as JSON text
 * through PaymentConverter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PaymentDao_Impl implements PaymentDao {
  // Database that all statements and transactions run against; it is also passed to each adapter,
  // which compiles its SQL on it.
  private final RoomDatabase __db;

  // INSERT OR REPLACE means a row that conflicts with an existing one replaces it instead of
  // raising a constraint error.
  private final EntityInsertionAdapter<PayResponse> __insertionAdapterOfPayResponse;

  // Rows are matched by questions, so a PayResponse whose questions value has no stored row
  // updates nothing; no row is inserted in its place.
  private final EntityDeletionOrUpdateAdapter<PayResponse> __updateAdapterOfPayResponse;

  // SharedSQLiteStatement hands out one compiled statement, which has to be returned through
  // release after each use.
  private final SharedSQLiteStatement __preparedStmtOfDropAll;

  private final PaymentConverter __converter = new PaymentConverter();

  public PaymentDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPayResponse = new EntityInsertionAdapter<PayResponse>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `payment_data` (`questions`,`options`) VALUES (?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayResponse value) {
        bindRow(stmt, value);
      }
    };
    this.__updateAdapterOfPayResponse = new EntityDeletionOrUpdateAdapter<PayResponse>(__db) {
      @Override
      public String createQuery() {
        return "UPDATE OR ABORT `payment_data` SET `questions` = ?,`options` = ? WHERE `questions` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, PayResponse value) {
        // bindRow fills the SET values at positions 1 and 2, and questions is bound again at 3 for
        // the WHERE clause; questions 5 gives SET questions = 5 ... WHERE questions = 5, so the
        // key itself never changes.
        bindRow(stmt, value);
        stmt.bindLong(3, value.getQuestions());
      }
    };
    this.__preparedStmtOfDropAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM payment_data";
        return _query;
      }
    };
  }

  // Shared by insert and update; the parameter positions must match the column order written in
  // both SQL strings.
  private void bindRow(SupportSQLiteStatement stmt, PayResponse value) {
    stmt.bindLong(1, value.getQuestions());
    // bindString needs a non-null String, so payment2string has to return text even for an empty
    // options list.
    stmt.bindString(2, __converter.payment2string(value.getOptions()));
  }

  @Override
  public Object insert(final PayResponse obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction in finally
        // rolls the insert back.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPayResponse.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object insert(final List<? extends PayResponse> obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // The whole list commits or rolls back as one unit; a failing row also undoes the rows
        // written before it.
        __db.beginTransaction();
        try {
          __insertionAdapterOfPayResponse.insert(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object update(final List<? extends PayResponse> obj, Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // handleMultiple runs the UPDATE once per element; an ABORT on any element rolls back
          // every element in this transaction.
          __updateAdapterOfPayResponse.handleMultiple(obj);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, c);
  }

  @Override
  public Object dropAll(final Continuation<? super Unit> c) {
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        // Acquired before the transaction and released in finally after endTransaction, so the
        // pooled statement goes back even when the delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDropAll.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDropAll.release(_stmt);
        }
      }
    }, c);
  }

  @Override
  public Flow<PayResponse> observe() {
    // Takes no bind arguments; the statement lives as long as the Flow and is released only in the
    // Callable's finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT `payment_data`.`questions` AS `questions`, `payment_data`.`options` AS `options` FROM payment_data", 0);
    // Re-runs whenever the table changes; emits the first row, or null while the table is empty.
    return CoroutinesRoom.createFlow(__db, false, new String[] {"payment_data"}, new Callable<PayResponse>() {
      @Override
      public PayResponse call() throws Exception {
        final List<PayResponse> _list = readAll(_statement);
        return _list.isEmpty() ? null : _list.get(0);
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Object executeQuery(final SimpleSQLiteQuery query,
      Continuation<? super List<? extends PayResponse>> c) {
    // Lets a cancelled coroutine interrupt the running SQLite query.
    final CancellationSignal _cancellationSignal = DBUtil.createCancellationSignal();
    return CoroutinesRoom.execute(__db, false, _cancellationSignal, new Callable<List<? extends PayResponse>>() {
      @Override
      public List<? extends PayResponse> call() throws Exception {
        // Only the questions and options columns are read from the result; if the caller's query
        // lacks one of them, readAll falls back to a default.
        return readAll(query);
      }
    }, c);
  }

  // Empty: PaymentConverter is created directly in a field, so no converter has to be supplied
  // from outside.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  // Rows are mapped by column name.
  private List<PayResponse> readAll(final SupportSQLiteQuery query) {
    final Cursor _cursor = DBUtil.query(__db, query, false, null);
    try {
      // getColumnIndex returns -1 for an absent column, and the mapping below turns that into a
      // default value.
      final int _questions = _cursor.getColumnIndex("questions");
      final int _options = _cursor.getColumnIndex("options");
      final List<PayResponse> _result = new ArrayList<PayResponse>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // questions falls back to 0 and options to an empty list when their column is absent; a
        // SQL NULL in options also becomes an empty list.
        _result.add(new PayResponse(
            _questions == -1 ? 0 : _cursor.getInt(_questions),
            _options == -1 || _cursor.isNull(_options) ? Collections.emptyList() : __converter.string2Payment(_cursor.getString(_options))));
      }
      return _result;
    } finally {
      // Closed in finally, which also covers the case where string2Payment throws partway through
      // the rows.
      _cursor.close();
    }
  }
}
