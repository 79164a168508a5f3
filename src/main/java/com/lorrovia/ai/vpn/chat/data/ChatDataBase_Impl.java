/*
 * Implements the Room database holding chat conversations and chat messages in two SQLite tables.
 * Room calls createOpenHelper with a DatabaseConfiguration; the delegate built there creates,
 * drops and validates both tables and passes each lifecycle event on to the registered callbacks.
 * On open, the delegate stores the connection in mDatabase and starts the invalidation tracker
 * made by createInvalidationTracker, which watches both tables. chatDao hands every caller one
 * shared DAO per database instance, built on first use. clearAllTables empties both tables in one
 * transaction, then checkpoints the log and compacts the file.
 */
package com.lorrovia.ai.vpn.chat.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lorrovia.ai.vpn.chat.data.dao.ChatConversationDao;
import com.lorrovia.ai.vpn.chat.data.dao.ChatConversationDao_Impl;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Concrete ChatDataBase: each override answers one thing Room asks for while building, opening or
 * using this database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDataBase_Impl extends ChatDataBase {
  // Volatile so the unlocked first check in chatDao sees a DAO fully built by another thread; null
  // until chatDao is first called.
  private volatile ChatConversationDao chatDao;

  // Room reads this map to learn which type converter classes each DAO needs; only the one chat
  // DAO is listed here.
  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters(
      ) {
    // Registers the list from getRequiredConverters() under the DAO class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(ChatConversationDao.class, ChatConversationDao_Impl
        .getRequiredConverters());
    return _typeConvertersMap;
  }

  // No auto-migration specs are declared, so an empty mutable set is returned.
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs(
      ) {
    final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<Migration> getAutoMigrations(
      final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    // No auto migrations are declared, so the spec map argument goes unused and a fixed empty list
    // is returned.
    final List<Migration> _autoMigrations = Arrays.asList(new Migration[0]);
    return _autoMigrations;
  }

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(
      final DatabaseConfiguration config) {
    // The 1 given to Delegate is the schema version; the first hash passed after the delegate
    // equals the one createAllTables writes into room_master_table, so a freshly created file
    // passes the identity check on later opens.
    final RoomOpenHelper _openHelperDelegate = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void onCreate(final SupportSQLiteDatabase db) {
        // mCallbacks may be null when none were registered; otherwise each callback gets onCreate
        // with the new database, in list order.
        if (ChatDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatDataBase_Impl.this.mCallbacks.get(_i).onCreate(db);
          }
        }
      }

      @Override
      public void onOpen(final SupportSQLiteDatabase db) {
        // The field is set before internalInitInvalidationTracker and the callbacks run, so all of them see this db.
        ChatDataBase_Impl.this.mDatabase = db;
        // Starts change tracking for chat_conversation and chat_message_info on this connection,
        // so observers learn of later writes.
        ChatDataBase_Impl.this.internalInitInvalidationTracker(db);
        if (ChatDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatDataBase_Impl.this.mCallbacks.get(_i).onOpen(db);
          }
        }
      }

      @Override
      public void onPreMigrate(final SupportSQLiteDatabase db) {
        // Runs before any migration; the schema has no FTS tables, as the empty shadow-table map
        // in createInvalidationTracker shows.
        DBUtil.dropFtsSyncTriggers(db);
      }

      @Override
      public void createAllTables(final SupportSQLiteDatabase db) {
        // IF NOT EXISTS keeps these statements harmless when a table is already present; each
        // column name, type and NOT NULL flag must match onValidateSchema exactly or opening fails
        // validation.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` TEXT NOT NULL, `conversation_name` TEXT NOT NULL, `role_id` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
        // `from` is quoted because it is an SQL keyword; message_items defaults to an empty
        // string, mirrored by the "''" default in its validation column.
        db.execSQL("CREATE TABLE IF NOT EXISTS `chat_message_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` TEXT NOT NULL, `message_items` TEXT NOT NULL DEFAULT '', `state` TEXT NOT NULL, `from` TEXT NOT NULL, `answer_of_input` TEXT NOT NULL, `recode_create_time` INTEGER NOT NULL, `recode_update_time` INTEGER NOT NULL, `photo_create_time` INTEGER NOT NULL)");
        db.execSQL("CREATE INDEX IF NOT EXISTS `index_chat_message_info_conversation_id` ON `chat_message_info` (`conversation_id`)");
        // The master table keeps the identity hash RoomOpenHelper compares on later opens; INSERT
        // OR REPLACE keeps a single row for that id.
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6121cb9a28b1ac88f4d7263d5679d3d7')");
      }

      @Override
      public void dropAllTables(final SupportSQLiteDatabase db) {
        // Only the two chat tables are dropped, room_master_table stays; callbacks then hear of
        // the data loss through onDestructiveMigration.
        db.execSQL("DROP TABLE IF EXISTS `chat_conversation`");
        db.execSQL("DROP TABLE IF EXISTS `chat_message_info`");
        if (ChatDataBase_Impl.this.mCallbacks != null) {
          for (int _i = 0, _size = ChatDataBase_Impl.this.mCallbacks.size(); _i < _size; _i++) {
            ChatDataBase_Impl.this.mCallbacks.get(_i).onDestructiveMigration(db);
          }
        }
      }

      @Override
      public void onPostMigrate(final SupportSQLiteDatabase db) {
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(final SupportSQLiteDatabase db) {
        // Builds the expected shape of chat_conversation and compares it with TableInfo.read of
        // the live table. In each Column, the fourth argument is the primary-key position (1 for
        // id, 0 for the rest) and the fifth the default value.
        final HashMap<String, TableInfo.Column> _columnsChatConversation = new HashMap<String, TableInfo.Column>(6);
        _columnsChatConversation.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatConversation.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("conversation_name", new TableInfo.Column("conversation_name", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("role_id", new TableInfo.Column("role_id", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("create_time", new TableInfo.Column("create_time", "INTEGER", true, 0, null, 1));
        _columnsChatConversation.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatConversation = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatConversation = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChatConversation = new TableInfo("chat_conversation", _columnsChatConversation, _foreignKeysChatConversation, _indicesChatConversation);
        final TableInfo _existingChatConversation = TableInfo.read(db, "chat_conversation");
        // Equality covers columns, foreign keys and indices, so a column changed in
        // createAllTables but not in this map makes the open fail with both descriptions in the
        // message.
        if (!_infoChatConversation.equals(_existingChatConversation)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_conversation(com.lorrovia.ai.vpn.chat.data.entity.ChatConversation).\n"
                  + " Expected:\n" + _infoChatConversation + "\n"
                  + " Found:\n" + _existingChatConversation);
        }
        final HashMap<String, TableInfo.Column> _columnsChatMessageInfo = new HashMap<String, TableInfo.Column>(9);
        _columnsChatMessageInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
        _columnsChatMessageInfo.put("conversation_id", new TableInfo.Column("conversation_id", "TEXT", true, 0, null, 1));
        _columnsChatMessageInfo.put("message_items", new TableInfo.Column("message_items", "TEXT", true, 0, "''", 1));
        _columnsChatMessageInfo.put("state", new TableInfo.Column("state", "TEXT", true, 0, null, 1));
        _columnsChatMessageInfo.put("from", new TableInfo.Column("from", "TEXT", true, 0, null, 1));
        _columnsChatMessageInfo.put("answer_of_input", new TableInfo.Column("answer_of_input", "TEXT", true, 0, null, 1));
        _columnsChatMessageInfo.put("recode_create_time", new TableInfo.Column("recode_create_time", "INTEGER", true, 0, null, 1));
        _columnsChatMessageInfo.put("recode_update_time", new TableInfo.Column("recode_update_time", "INTEGER", true, 0, null, 1));
        _columnsChatMessageInfo.put("photo_create_time", new TableInfo.Column("photo_create_time", "INTEGER", true, 0, null, 1));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChatMessageInfo = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChatMessageInfo = new HashSet<TableInfo.Index>(1);
        // Must match the CREATE INDEX in createAllTables: non-unique, one column, ascending.
        _indicesChatMessageInfo.add(new TableInfo.Index("index_chat_message_info_conversation_id", false, Arrays.asList("conversation_id"), Arrays.asList("ASC")));
        final TableInfo _infoChatMessageInfo = new TableInfo("chat_message_info", _columnsChatMessageInfo, _foreignKeysChatMessageInfo, _indicesChatMessageInfo);
        final TableInfo _existingChatMessageInfo = TableInfo.read(db, "chat_message_info");
        if (!_infoChatMessageInfo.equals(_existingChatMessageInfo)) {
          return new RoomOpenHelper.ValidationResult(false, "chat_message_info(com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo).\n"
                  + " Expected:\n" + _infoChatMessageInfo + "\n"
                  + " Found:\n" + _existingChatMessageInfo);
        }
        // Reached only when both tables matched their expected shape.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "6121cb9a28b1ac88f4d7263d5679d3d7", "8bc8a4e599a680c53addc96ee244f677");
    // The helper config is built from the config's context, the database name and
    // the delegate above.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context).name(config.name)
        .callback(_openHelperDelegate).build();
    // The factory carried by the configuration picks the concrete SQLite helper, which later
    // drives the delegate above through its callback.
    final SupportSQLiteOpenHelper _helper = config.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  public void clearAllTables() {
    // Refuses the main thread, since the deletes, checkpoint and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so either both tables are emptied or neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `chat_conversation`");
      _db.execSQL("DELETE FROM `chat_message_info`");
      super.setTransactionSuccessful();
    } finally {
      // Runs even if a delete throws; without setTransactionSuccessful the transaction rolls back.
      super.endTransaction();
      // A full WAL checkpoint moves logged changes into the main file before VACUUM; the cursor is
      // closed at once because only the side effect matters.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while an outer transaction is
      // still open, as when clearAllTables is called from inside another transaction.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No FTS shadow tables and no views, so both maps are empty and only the two chat tables are
    // tracked.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "chat_conversation","chat_message_info");
  }

  @Override
  public ChatConversationDao chatDao() {
    // Double-checked locking: the fast path skips the lock once the DAO exists, and the second
    // check inside synchronized stops two threads from each building one.
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new ChatConversationDao_Impl(this);
        }
        return chatDao;
      }
    }
  }
}
