/*
 * Implements AppDatabase for Room. It creates and drops the six tables, opens the SQLite file
 * through the configured helper factory, tracks table changes for the observing queries, and hands
 * out each DAO lazily. TABLES and CREATE are parallel lists of the same tables in the same order:
 * createAllTables runs CREATE, while drop, clear and the invalidation tracker walk TABLES. The
 * DAOs receive this database and run all their queries through it.
 */
package com.ixbedor.exam.esthetician.core.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ixbedor.exam.esthetician.core.database.dao.BriefDao;
import com.ixbedor.exam.esthetician.core.database.dao.BriefDao_Impl;
import com.ixbedor.exam.esthetician.core.database.dao.CountryDao;
import com.ixbedor.exam.esthetician.core.database.dao.CountryDao_Impl;
import com.ixbedor.exam.esthetician.core.database.dao.CourseDao;
import com.ixbedor.exam.esthetician.core.database.dao.CourseDao_Impl;
import com.ixbedor.exam.esthetician.core.database.dao.FullStatsDao;
import com.ixbedor.exam.esthetician.core.database.dao.FullStatsDao_Impl;
import com.ixbedor.exam.esthetician.core.database.dao.PaymentDao;
import com.ixbedor.exam.esthetician.core.database.dao.PaymentDao_Impl;
import com.ixbedor.exam.esthetician.core.database.dao.TestCardDao;
import com.ixbedor.exam.esthetician.core.database.dao.TestCardDao_Impl;

import java.util.HashMap;

/**
 * The tables of AppDatabase, version 1, and its DAOs, each made once on first use.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // These are the table names that the tracker watches and that drop and clear touch. A new table
  // must be added here and to CREATE; otherwise flows on it never re-run and clearAllTables leaves
  // it as it is.
  private static final String[] TABLES = {"brief", "country", "test_card", "course", "payment_data", "full_stats_dao"};

  // Each statement uses IF NOT EXISTS, so running it on a file that already has the table leaves
  // that table unchanged. Booleans and ints are INTEGER columns; strings and converted objects are
  // TEXT.
  private static final String[] CREATE = {
      "CREATE TABLE IF NOT EXISTS `brief` (`courseId` INTEGER NOT NULL, `streak` INTEGER NOT NULL, `calendar` TEXT NOT NULL, PRIMARY KEY(`courseId`))",
      "CREATE TABLE IF NOT EXISTS `country` (`name` TEXT NOT NULL, `code` TEXT NOT NULL, `languages` TEXT, `selected` INTEGER NOT NULL, `sort` INTEGER NOT NULL, PRIMARY KEY(`name`))",
      "CREATE TABLE IF NOT EXISTS `test_card` (`id` INTEGER NOT NULL, `index` INTEGER NOT NULL, `name` TEXT, `paid` INTEGER NOT NULL, `count` INTEGER NOT NULL, `correctProgress` INTEGER NOT NULL, `incorrectProgress` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `course` (`id` INTEGER NOT NULL, `name` TEXT NOT NULL, `sub` TEXT NOT NULL, `main` INTEGER NOT NULL, `sort` INTEGER NOT NULL, `isSelected` INTEGER NOT NULL, PRIMARY KEY(`id`))",
      "CREATE TABLE IF NOT EXISTS `payment_data` (`questions` INTEGER NOT NULL, `options` TEXT NOT NULL, PRIMARY KEY(`questions`))",
      "CREATE TABLE IF NOT EXISTS `full_stats_dao` (`main` TEXT NOT NULL, `rest` TEXT NOT NULL, PRIMARY KEY(`main`))"
  };

  // RoomOpenHelper stores this in the file and compares it on each open; it is passed as both the
  // current and the legacy hash. Changing it while keeping version 1 makes existing files fail
  // that identity check.
  private static final String IDENTITY_HASH = "esthetician-v1-brief-country-test_card-course-payment_data-full_stats_dao";

  // Each DAO field is filled on first access under the database's lock; volatile lets other
  // threads see the finished object without taking the lock.
  private volatile CourseDao _courseDao;

  private volatile CountryDao _countryDao;

  private volatile PaymentDao _paymentDao;

  private volatile BriefDao _briefDao;

  private volatile FullStatsDao _fullStatsDao;

  private volatile TestCardDao _testCardDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull final DatabaseConfiguration config) {
    // The 1 given to the delegate is the schema version written to and compared with the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String _sql : CREATE) {
          db.execSQL(_sql);
        }
      }

      @Override
      public void dropAllTables(@NonNull final SupportSQLiteDatabase db) {
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      // No seed rows are added, so a new database starts with empty tables.
      @Override
      public void onCreate(@NonNull final SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull final SupportSQLiteDatabase db) {
        // Keeps the open database and starts change tracking on it; the DAOs' flows re-emit after
        // writes only once this has run.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull final SupportSQLiteDatabase db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, IDENTITY_HASH, IDENTITY_HASH);
    // The file is opened under config.name, which is AppDatabase.NAME from App's builder; the
    // callback above handles creation and opening.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // There are no shadow or view tables, so the tracker watches exactly the names in TABLES.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, java.util.Set<String>>(0), TABLES);
  }

  // All rows are deleted in one transaction, so a failure leaves every table unchanged. Afterwards
  // a full WAL checkpoint writes the log back into the main file, and VACUUM shrinks the file
  // unless the caller still holds an outer transaction, in which VACUUM cannot run.
  @Override
  public void clearAllTables() {
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CourseDao getCourses() {
    // The unlocked null check is the fast path; the second check under the lock stops two threads
    // from both creating the DAO. The other getters follow the same pattern.
    if (_courseDao == null) {
      synchronized (this) {
        if (_courseDao == null) {
          _courseDao = new CourseDao_Impl(this);
        }
      }
    }
    return _courseDao;
  }

  @Override
  public CountryDao getCountry() {
    if (_countryDao == null) {
      synchronized (this) {
        if (_countryDao == null) {
          _countryDao = new CountryDao_Impl(this);
        }
      }
    }
    return _countryDao;
  }

  @Override
  public PaymentDao getPayment() {
    if (_paymentDao == null) {
      synchronized (this) {
        if (_paymentDao == null) {
          _paymentDao = new PaymentDao_Impl(this);
        }
      }
    }
    return _paymentDao;
  }

  @Override
  public BriefDao getBrief() {
    if (_briefDao == null) {
      synchronized (this) {
        if (_briefDao == null) {
          _briefDao = new BriefDao_Impl(this);
        }
      }
    }
    return _briefDao;
  }

  @Override
  public FullStatsDao getFullStats() {
    if (_fullStatsDao == null) {
      synchronized (this) {
        if (_fullStatsDao == null) {
          _fullStatsDao = new FullStatsDao_Impl(this);
        }
      }
    }
    return _fullStatsDao;
  }

  @Override
  public TestCardDao getTestCards() {
    if (_testCardDao == null) {
      synchronized (this) {
        if (_testCardDao == null) {
          _testCardDao = new TestCardDao_Impl(this);
        }
      }
    }
    return _testCardDao;
  }
}
