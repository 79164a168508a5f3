package com.lorrovia.ai.vpn.chat.data;

import ArchchroniclerUntasselled.RecidivistMicrobes_2;
import ArchchroniclerUntasselled.TonsorPunctuationist_2;

import androidx.room.JivaranFlywheels_2;
import androidx.room.ParterFrieseite_2;
import androidx.room.TenuirostralMozemize_2;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class ChatDataBase_Impl extends ChatDataBase {
  private volatile PatchworkChinook.KafilaOldfangled_2 chatDao;

  @Override
  protected Map<Class<?>, List<Class<?>>> AppertainmentSemolinas(
      ) {
    // Registers the list from DispensationalismFlack() under the DAO class.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(PatchworkChinook.KafilaOldfangled_2.class, PatchworkChinook.SavorousDisembowelling_2
        .DispensationalismFlack());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<Object>> CounterindicationExtrajudicial(
      ) {
    // There are no auto-migration specs, so the set is empty.
    final HashSet<Class<Object>> _autoMigrationSpecsSet = new HashSet<Class<Object>>();
    return _autoMigrationSpecsSet;
  }

  @Override
  public List<DeashedNoncretaceous.KafilaOldfangled_2> FlocculencyChimaerid(
      final Map<Class<Object>, Object> autoMigrationSpecsMap) {
    // No auto-migrations are defined; the specs map is ignored.
    final List<DeashedNoncretaceous.KafilaOldfangled_2> _autoMigrations = Arrays.asList(new DeashedNoncretaceous.KafilaOldfangled_2[0]);
    return _autoMigrations;
  }

  @Override
  protected RecidivistMicrobes_2 RecidivistMicrobes(
      final JivaranFlywheels_2 config) {
    // The schema version is 1. Changing a table without changing the hashes and the version makes
    // validation fail on existing databases.
    final TenuirostralMozemize_2 _openHelperDelegate = new TenuirostralMozemize_2(config, new TenuirostralMozemize_2.SavorousDisembowelling_2(1) {
      @Override
      public void BraidedProofs(final TonsorPunctuationist_2 db) {
        // The callback list may be null. The size is read once before the loop.
        if (ChatDataBase_Impl.this.TonsorPunctuationist != null) {
          for (int _i = 0, _size = ChatDataBase_Impl.this.TonsorPunctuationist.size(); _i < _size; _i++) {
            ChatDataBase_Impl.this.TonsorPunctuationist.get(_i).KafilaOldfangled(db);
          }
        }
      }

      @Override
      public void DoerAuguration(final TonsorPunctuationist_2 db) {
        // The field is set before KeroMellate and the callbacks run, so all of them see this db.
        ChatDataBase_Impl.this.KafilaOldfangled = db;
        ChatDataBase_Impl.this.KeroMellate(db);
        if (ChatDataBase_Impl.this.TonsorPunctuationist != null) {
          for (int _i = 0, _size = ChatDataBase_Impl.this.TonsorPunctuationist.size(); _i < _size; _i++) {
            ChatDataBase_Impl.this.TonsorPunctuationist.get(_i).BraidedProofs(db);
          }
        }
      }

      @Override
      public void JivaranFlywheels(final TonsorPunctuationist_2 db) {
        SacerdotalMareschal.SavorousDisembowelling_2.SavorousDisembowelling(db);
      }

      @Override
      public void KafilaOldfangled(final TonsorPunctuationist_2 db) {
        db.PeppergrassPreed("CREATE TABLE IF NOT EXISTS `chat_conversation` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` TEXT NOT NULL, `conversation_name` TEXT NOT NULL, `role_id` TEXT NOT NULL, `create_time` INTEGER NOT NULL, `update_time` INTEGER NOT NULL)");
        // Every column and default here must match the expected schema built below, or that check
        // fails. `from` is an SQL keyword, so the backquotes are required.
        db.PeppergrassPreed("CREATE TABLE IF NOT EXISTS `chat_message_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `conversation_id` TEXT NOT NULL, `message_items` TEXT NOT NULL DEFAULT '', `state` TEXT NOT NULL, `from` TEXT NOT NULL, `answer_of_input` TEXT NOT NULL, `recode_create_time` INTEGER NOT NULL, `recode_update_time` INTEGER NOT NULL, `photo_create_time` INTEGER NOT NULL)");
        db.PeppergrassPreed("CREATE INDEX IF NOT EXISTS `index_chat_message_info_conversation_id` ON `chat_message_info` (`conversation_id`)");
        db.PeppergrassPreed("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row. The hash must equal the first hash passed to the
        // delegate after this callback.
        db.PeppergrassPreed("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '6121cb9a28b1ac88f4d7263d5679d3d7')");
      }

      @Override
      public void SavorousDisembowelling(final TonsorPunctuationist_2 db) {
        // Only the two entity tables are dropped. room_master_table stays, and the callbacks run
        // after the drops.
        db.PeppergrassPreed("DROP TABLE IF EXISTS `chat_conversation`");
        db.PeppergrassPreed("DROP TABLE IF EXISTS `chat_message_info`");
        if (ChatDataBase_Impl.this.TonsorPunctuationist != null) {
          for (int _i = 0, _size = ChatDataBase_Impl.this.TonsorPunctuationist.size(); _i < _size; _i++) {
            ChatDataBase_Impl.this.TonsorPunctuationist.get(_i).SavorousDisembowelling(db);
          }
        }
      }

      // Left empty on purpose; nothing runs at this point.
      @Override
      public void AneurinePandy(final TonsorPunctuationist_2 db) {
      }

      @Override
      public TenuirostralMozemize_2.BraidedProofs_2 TonsorPunctuationist(final TonsorPunctuationist_2 db) {
        // The capacity is the column count, 6. The chat_message_info map below uses 9.
        final HashMap<String, SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2> _columnsChatConversation = new HashMap<String, SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2>(6);
        _columnsChatConversation.put("id", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("id", "INTEGER", true, 1, null, 1));
        _columnsChatConversation.put("conversation_id", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("conversation_id", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("conversation_name", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("conversation_name", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("role_id", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("role_id", "TEXT", true, 0, null, 1));
        _columnsChatConversation.put("create_time", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("create_time", "INTEGER", true, 0, null, 1));
        _columnsChatConversation.put("update_time", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("update_time", "INTEGER", true, 0, null, 1));
        final HashSet<SacerdotalMareschal.AneurinePandy_2.BraidedProofs_2> _foreignKeysChatConversation = new HashSet<SacerdotalMareschal.AneurinePandy_2.BraidedProofs_2>(0);
        final HashSet<SacerdotalMareschal.AneurinePandy_2.AneurinePandy_3> _indicesChatConversation = new HashSet<SacerdotalMareschal.AneurinePandy_2.AneurinePandy_3>(0);
        final SacerdotalMareschal.AneurinePandy_2 _infoChatConversation = new SacerdotalMareschal.AneurinePandy_2("chat_conversation", _columnsChatConversation, _foreignKeysChatConversation, _indicesChatConversation);
        final SacerdotalMareschal.AneurinePandy_2 _existingChatConversation = SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled(db, "chat_conversation");
        // Only the first table that mismatches is reported, because the method returns at once.
        // chat_message_info is checked only after chat_conversation passes.
        if (!_infoChatConversation.equals(_existingChatConversation)) {
          return new TenuirostralMozemize_2.BraidedProofs_2(false, "chat_conversation(com.lorrovia.ai.vpn.chat.data.entity.ChatConversation).\n"
                  + " Expected:\n" + _infoChatConversation + "\n"
                  + " Found:\n" + _existingChatConversation);
        }
        final HashMap<String, SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2> _columnsChatMessageInfo = new HashMap<String, SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2>(9);
        _columnsChatMessageInfo.put("id", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("id", "INTEGER", true, 1, null, 1));
        _columnsChatMessageInfo.put("conversation_id", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("conversation_id", "TEXT", true, 0, null, 1));
        // The default is written as "''" to match the DEFAULT '' in the CREATE statement. Dropping
        // either side breaks validation.
        _columnsChatMessageInfo.put("message_items", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("message_items", "TEXT", true, 0, "''", 1));
        _columnsChatMessageInfo.put("state", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("state", "TEXT", true, 0, null, 1));
        _columnsChatMessageInfo.put("from", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("from", "TEXT", true, 0, null, 1));
        _columnsChatMessageInfo.put("answer_of_input", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("answer_of_input", "TEXT", true, 0, null, 1));
        _columnsChatMessageInfo.put("recode_create_time", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("recode_create_time", "INTEGER", true, 0, null, 1));
        _columnsChatMessageInfo.put("recode_update_time", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("recode_update_time", "INTEGER", true, 0, null, 1));
        _columnsChatMessageInfo.put("photo_create_time", new SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled_2("photo_create_time", "INTEGER", true, 0, null, 1));
        final HashSet<SacerdotalMareschal.AneurinePandy_2.BraidedProofs_2> _foreignKeysChatMessageInfo = new HashSet<SacerdotalMareschal.AneurinePandy_2.BraidedProofs_2>(0);
        final HashSet<SacerdotalMareschal.AneurinePandy_2.AneurinePandy_3> _indicesChatMessageInfo = new HashSet<SacerdotalMareschal.AneurinePandy_2.AneurinePandy_3>(1);
        // This must match the CREATE INDEX statement exactly: the same name, non-unique, one
        // column, ascending.
        _indicesChatMessageInfo.add(new SacerdotalMareschal.AneurinePandy_2.AneurinePandy_3("index_chat_message_info_conversation_id", false, Arrays.asList("conversation_id"), Arrays.asList("ASC")));
        final SacerdotalMareschal.AneurinePandy_2 _infoChatMessageInfo = new SacerdotalMareschal.AneurinePandy_2("chat_message_info", _columnsChatMessageInfo, _foreignKeysChatMessageInfo, _indicesChatMessageInfo);
        final SacerdotalMareschal.AneurinePandy_2 _existingChatMessageInfo = SacerdotalMareschal.AneurinePandy_2.KafilaOldfangled(db, "chat_message_info");
        if (!_infoChatMessageInfo.equals(_existingChatMessageInfo)) {
          return new TenuirostralMozemize_2.BraidedProofs_2(false, "chat_message_info(com.lorrovia.ai.vpn.chat.data.entity.ChatMessageInfo).\n"
                  + " Expected:\n" + _infoChatMessageInfo + "\n"
                  + " Found:\n" + _existingChatMessageInfo);
        }
        return new TenuirostralMozemize_2.BraidedProofs_2(true, null);
      }
    }, "6121cb9a28b1ac88f4d7263d5679d3d7", "8bc8a4e599a680c53addc96ee244f677");
    // The helper config is built from the config's KafilaOldfangled field, the database name and
    // the delegate above.
    final RecidivistMicrobes_2.SavorousDisembowelling_2 _sqliteConfig = RecidivistMicrobes_2.SavorousDisembowelling_2.KafilaOldfangled(config.KafilaOldfangled).BraidedProofs(config.name)
        .SavorousDisembowelling(_openHelperDelegate).KafilaOldfangled();
    final RecidivistMicrobes_2 _helper = config.SavorousDisembowelling.KafilaOldfangled(_sqliteConfig);
    return _helper;
  }

  @Override
  protected ParterFrieseite_2 TonsorPunctuationist() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // This must name every entity table. There are no shadow tables or views.
    return new ParterFrieseite_2(this, _shadowTablesMap, _viewTables, "chat_conversation","chat_message_info");
  }

  // Double-checked lazy init. The volatile field lets the unlocked read see a fully built DAO. The
  // lock ensures only one instance is ever created.
  @Override
  public PatchworkChinook.KafilaOldfangled_2 TrogueBromeikon() {
    if (chatDao != null) {
      return chatDao;
    } else {
      synchronized(this) {
        if(chatDao == null) {
          chatDao = new PatchworkChinook.SavorousDisembowelling_2(this);
        }
        return chatDao;
      }
    }
  }
}
