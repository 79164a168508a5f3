/*
 * Runs the chat history DAO against a RoomDatabase. Two insertion adapters write whole entities,
 * six shared statements carry the UPDATE and DELETE queries, and two SELECTs map cursor rows back
 * to entities by column name. Dates go through ChatConverters in both directions: bindDate
 * converts them when writing and readDate when reading. The message list column is stored as JSON
 * through the same converters. Each write runs in its own transaction, and every method first
 * calls assertNotSuspendingTransaction.
 */
package com.lorrovia.ai.vpn.chat.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lorrovia.ai.vpn.chat.data.ChatConverters;
import com.lorrovia.ai.vpn.chat.data.entity.ChatConversation;
import com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo;
import com.lorrovia.ai.vpn.chat.data.response.ChatItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/**
 * The DAO implementation, written the way Room's compiler writes it (this build runs no annotation
 * processor). Every value goes into the SQL as a bound parameter.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatConversationDao_Impl implements ChatConversationDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<ChatConversation> __insertionAdapterOfChatConversation;

  // One converter instance serves both adapters and both readers: it turns Dates to Longs and
  // back, and the ChatItem list to JSON and back.
  private final ChatConverters __chatConverters = new ChatConverters();

  private final EntityInsertionAdapter<ChatMessageInfo> __insertionAdapterOfChatMessageInfo;

  private final SharedSQLiteStatement __preparedStmtOfUpdateConversationName;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessage;

  private final SharedSQLiteStatement __preparedStmtOfUpdateStatus;

  private final SharedSQLiteStatement __preparedStmtOfUpdateTimestamp;

  private final SharedSQLiteStatement __preparedStmtOfDeleteMessagesOfRole;

  private final SharedSQLiteStatement __preparedStmtOfDeleteConversationsOfRole;

  // The adapters and shared statements are built once here, so each call afterwards only binds its
  // values and executes.
  public ChatConversationDao_Impl(@NonNull final RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfChatConversation = new EntityInsertionAdapter<ChatConversation>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so an entity with the default id 0 gets a
        // generated row id, while an id of 42 is inserted as 42. INSERT OR ABORT makes a clashing
        // id fail instead of replacing the row.
        return "INSERT OR ABORT INTO `chat_conversation` (`id`,`conversation_id`,`conversation_name`,`role_id`,`create_time`,`update_time`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ChatConversation entity) {
        // Bind positions follow the column list in createQuery: id is 1, conversation_id 2, and so
        // on up to update_time at 6.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getConversationId());
        statement.bindString(3, entity.getConversationName());
        statement.bindString(4, entity.getRoleId());
        bindDate(statement, 5, entity.getCreateTime());
        bindDate(statement, 6, entity.getUpdateTime());
      }
    };
    this.__insertionAdapterOfChatMessageInfo = new EntityInsertionAdapter<ChatMessageInfo>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The nullif rule works as it does for conversations. The column named from is quoted with
        // backticks because FROM is an SQL keyword.
        return "INSERT OR ABORT INTO `chat_message_info` (`id`,`conversation_id`,`message_items`,`state`,`from`,`answer_of_input`,`recode_create_time`,`recode_update_time`,`photo_create_time`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement, final ChatMessageInfo entity) {
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getConversationId());
        // The whole ChatItem list is stored as one JSON string, which getMessages parses back with
        // fromJson.
        statement.bindString(3, __chatConverters.toJson(entity.getMessages()));
        statement.bindString(4, entity.getStatus());
        statement.bindString(5, entity.getType());
        statement.bindString(6, entity.getQuestion());
        bindDate(statement, 7, entity.getTime());
        bindDate(statement, 8, entity.getUpdateTime());
        // photo_create_time holds a plain Long rather than a Date, so it is bound directly instead
        // of through bindDate.
        statement.bindLong(9, entity.getTimestamp());
      }
    };
    // Placeholder order matters, because executeUpdateDelete binds its arguments in the order
    // given. updateConversationName therefore passes name, time and conversationId to match this
    // SQL.
    this.__preparedStmtOfUpdateConversationName = statement(__db, "UPDATE chat_conversation SET conversation_name = ?, update_time = ? WHERE conversation_id = ? AND conversation_name = ''");
    this.__preparedStmtOfDeleteMessage = statement(__db, "DELETE FROM chat_message_info WHERE id = ?");
    this.__preparedStmtOfUpdateStatus = statement(__db, "UPDATE chat_message_info SET state = ? WHERE id = ?");
    this.__preparedStmtOfUpdateTimestamp = statement(__db, "UPDATE chat_message_info SET photo_create_time = ? WHERE id = ?");
    this.__preparedStmtOfDeleteMessagesOfRole = statement(__db, "DELETE FROM chat_message_info WHERE conversation_id IN (SELECT conversation_id FROM chat_conversation WHERE role_id = ?)");
    this.__preparedStmtOfDeleteConversationsOfRole = statement(__db, "DELETE FROM chat_conversation WHERE role_id = ?");
  }

  // Wraps a fixed SQL string in a SharedSQLiteStatement, which the methods below acquire and
  // release on each call.
  private static SharedSQLiteStatement statement(final RoomDatabase db, final String sql) {
    return new SharedSQLiteStatement(db) {
      @Override
      @NonNull
      public String createQuery() {
        return sql;
      }
    };
  }

  // Binds NULL when the converter returns null for the Date; otherwise it binds the converter's
  // Long.
  private void bindDate(final SupportSQLiteStatement statement, final int index, final Date value) {
    final Long _tmp = __chatConverters.dateToLong(value);
    if (_tmp == null) {
      statement.bindNull(index);
    } else {
      statement.bindLong(index, _tmp);
    }
  }

  // The entities' Date fields are non-null, so a NULL column, or a null result from the converter,
  // throws IllegalStateException instead of building an entity.
  private Date readDate(final Cursor cursor, final int index) {
    final Date _tmp = __chatConverters.longToDate(cursor.isNull(index) ? null : cursor.getLong(index));
    if (_tmp == null) {
      throw new IllegalStateException("Expected NON-NULL 'java.util.Date', but it was NULL.");
    }
    return _tmp;
  }

  @Override
  public long insertConversation(final ChatConversation conversation) {
    // Throws when called from inside a suspending transaction, where this blocking call must not
    // run.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // If the insert throws, setTransactionSuccessful is never reached, so endTransaction rolls
      // the write back.
      final long _result = __insertionAdapterOfChatConversation.insertAndReturnId(conversation);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public long insertMessage(final ChatMessageInfo message) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The returned value is the row key id, not the conversationId that links the message to its
      // conversation.
      final long _result = __insertionAdapterOfChatMessageInfo.insertAndReturnId(message);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  /** Runs one shared UPDATE or DELETE with the given values bound in order; returns the rows changed. */
  private int executeUpdateDelete(final SharedSQLiteStatement shared, final Object... args) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = shared.acquire();
    // The callers pass only Long and String values, including primitive longs boxed as Long. A
    // Long is bound with bindLong and anything else is cast to String. Argument i binds
    // placeholder i + 1; for example, updateStatus(5, "fail") passes ("fail", 5L), which binds
    // state = 'fail' and id = 5.
    for (int _i = 0; _i < args.length; _i++) {
      if (args[_i] instanceof Long) {
        _stmt.bindLong(_i + 1, (Long) args[_i]);
      } else {
        _stmt.bindString(_i + 1, (String) args[_i]);
      }
    }
    // Releasing in the outer finally hands the shared statement back even when the transaction
    // throws.
    try {
      __db.beginTransaction();
      try {
        // The result is the number of changed rows; for example, it is 0 when
        // updateConversationName finds the name already set.
        final int _result = _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        __db.endTransaction();
      }
    } finally {
      shared.release(_stmt);
    }
  }

  @Override
  public int updateConversationName(final String conversationId, final String name, final long time) {
    return executeUpdateDelete(__preparedStmtOfUpdateConversationName, name, time, conversationId);
  }

  @Override
  public int deleteMessage(final long id) {
    return executeUpdateDelete(__preparedStmtOfDeleteMessage, id);
  }

  @Override
  public int updateStatus(final long id, final String status) {
    // status goes first to match SET state = ? WHERE id = ?.
    return executeUpdateDelete(__preparedStmtOfUpdateStatus, status, id);
  }

  @Override
  public int updateTimestamp(final long id, final long time) {
    return executeUpdateDelete(__preparedStmtOfUpdateTimestamp, time, id);
  }

  @Override
  public int deleteMessagesOfRole(final String roleId) {
    // The subquery finds the messages through the role's conversation rows, so those rows must
    // still exist when this runs.
    return executeUpdateDelete(__preparedStmtOfDeleteMessagesOfRole, roleId);
  }

  @Override
  public int deleteConversationsOfRole(final String roleId) {
    return executeUpdateDelete(__preparedStmtOfDeleteConversationsOfRole, roleId);
  }

  @Override
  public List<ChatConversation> getConversations(final String roleId) {
    final String _sql = "SELECT * FROM chat_conversation WHERE role_id = ? ORDER BY create_time, id";
    // The 1 is the number of placeholders to bind; release in the finally returns the query object
    // to Room.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, roleId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop, so SELECT * maps correctly
      // whatever the table's column order is; a missing column throws.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfConversationName = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_name");
      final int _cursorIndexOfRoleId = CursorUtil.getColumnIndexOrThrow(_cursor, "role_id");
      final int _cursorIndexOfCreateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      // A query with no matching rows gives an empty list, not null.
      final List<ChatConversation> _result = new ArrayList<ChatConversation>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Arguments follow ChatConversation's constructor order: id, conversationId, name, roleId,
        // then the two dates.
        _result.add(new ChatConversation(_cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfConversationId),
            _cursor.getString(_cursorIndexOfConversationName),
            _cursor.getString(_cursorIndexOfRoleId),
            readDate(_cursor, _cursorIndexOfCreateTime),
            readDate(_cursor, _cursorIndexOfUpdateTime)));
      }
      return _result;
    } finally {
      // The cursor is closed and the query released even when a row fails to map.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<ChatMessageInfo> getMessages(final String conversationId) {
    final String _sql = "SELECT * FROM chat_message_info WHERE conversation_id = ? ORDER BY id";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    _statement.bindString(1, conversationId);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfConversationId = CursorUtil.getColumnIndexOrThrow(_cursor, "conversation_id");
      final int _cursorIndexOfMessages = CursorUtil.getColumnIndexOrThrow(_cursor, "message_items");
      final int _cursorIndexOfStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfType = CursorUtil.getColumnIndexOrThrow(_cursor, "from");
      final int _cursorIndexOfQuestion = CursorUtil.getColumnIndexOrThrow(_cursor, "answer_of_input");
      final int _cursorIndexOfTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recode_create_time");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "recode_update_time");
      final int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_create_time");
      final List<ChatMessageInfo> _result = new ArrayList<ChatMessageInfo>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // The JSON that insertMessage stored with toJson is parsed back into the ChatItem list
        // here.
        final ArrayList<ChatItem> _tmpMessages = __chatConverters.fromJson(_cursor.getString(_cursorIndexOfMessages));
        _result.add(new ChatMessageInfo(_cursor.getLong(_cursorIndexOfId),
            _cursor.getString(_cursorIndexOfConversationId),
            _tmpMessages,
            _cursor.getString(_cursorIndexOfStatus),
            _cursor.getString(_cursorIndexOfType),
            _cursor.getString(_cursorIndexOfQuestion),
            readDate(_cursor, _cursorIndexOfTime),
            readDate(_cursor, _cursorIndexOfUpdateTime),
            _cursor.getLong(_cursorIndexOfTimestamp)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Returns an empty list, so no converter has to be supplied to the database from outside;
  // ChatConverters is created in this class.
  @NonNull
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
