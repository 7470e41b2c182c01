package app.settings;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.PowerManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import app.vrgclient.messenger.beta.R;

import org.telegram.ui.Components.LayoutHelper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;
import org.telegram.messenger.NotificationCenter;
import org.telegram.messenger.SharedConfig;
import org.telegram.messenger.MessagesController;
import org.telegram.messenger.ts;
import org.telegram.messenger.FileLog;
import org.telegram.tgnet.TLRPC;
import org.telegram.ui.ActionBar.AlertDialog;
import org.telegram.ui.ActionBar.BaseFragment;
import org.telegram.ui.ActionBar.Theme;
import org.telegram.ui.Components.BulletinFactory;
import org.telegram.ui.Components.q51;
import org.telegram.ui.Components.x41;
import org.telegram.ui.Components.y4_2;
import org.telegram.ui.ThemeActivity;
import org.telegram.ui.MenuItemListener;
import org.telegram.ui.cw0;
import org.telegram.ui.h6_2;
import org.telegram.ui.vz0;

import app.boost.ui.PasswordCallback;
import app.boost.ui.SwitchRunnable;
import app.boost.ui.TaggedDelegate;

import app.playback.YouTubeResolver;

import formatters.ValueFormatter;
import lists.ListHelper;
import scroll.ScrollRunnable;
import sliders.SliderListener;
import app.util.StringUtils;

/**
 * Settings screen for one VRG section; the section number passed to the
 * constructor picks the title and the rows.
 */
public final class SettingsSectionFragment extends BaseFragment {

    public q51 listView;
    public ts observer;
    public final ArrayList exceptionChatIds = new ArrayList<>();
    public final ArrayList lockedChats = new ArrayList<>();
    public final int section;

    public SettingsSectionFragment(int section) {
        super(null);
        this.section = section;
    }

    public static void setDeletedMarkColor(SettingsSectionFragment settingsSectionFragment, String[] values, int i) {
        if (i >= 0 && i < values.length) {
            String value = values[i];
            VrgSettings.getPrefs().edit()
                    .putString("deleted_mark_color", value == null ? "default" : value)
                    .apply();
            NotificationCenter.getInstance(settingsSectionFragment.currentAccount)
                    .k(new Object[]{MessagesController.D8}, NotificationCenter.q);
            settingsSectionFragment.refreshKeepingScroll();
        }
    }

    public static void toggleHideStories(SettingsSectionFragment settingsSectionFragment) {
        h6_2.v("hide_stories", !VrgSettings.getPrefs().getBoolean("hide_stories", false));
        NotificationCenter.getInstance(settingsSectionFragment.currentAccount).k(new Object[0], NotificationCenter.u5);
    }

    public static void buildSectionItems(SettingsSectionFragment settingsSectionFragment, ArrayList arrayList) {
        String offText = "выкл";
        switch (settingsSectionFragment.section) {
            case 1:
                arrayList.add(x41.u("Режим"));
                arrayList.add(settingsSectionFragment.createSwitchItem(100, "Полный призрак", "Включает или выключает весь набор скрытности сразу: нечиталку, скрытие набора, скрытие онлайна, уход в офлайн после отправки и скрытый просмотр историй.", VrgSettings.isGhostModeFull(), new vz0(19)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Скрытность"));
                // Adds the row, then yields the saved setting for the given key and default.
                boolean ghostTyping = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(101, "Не отмечать сообщения прочитанными", "VRG не сообщает Telegram, что вы прочитали сообщения: у собеседника останется одна галочка. Сообщение отметится прочитанным, только если включено чтение при ответе.", VrgSettings.isGhostRead(), new vz0(20)), "ghost_typing", false);
                arrayList.add(settingsSectionFragment.createSwitchItem(102, "Не показывать «печатает…»", "Собеседники не увидят «печатает…», «записывает голосовое» и подобные статусы, пока вы пишете.", ghostTyping, new vz0(21)));
                boolean ghostOfflineSend = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(103, "Не показывать, что я в сети", "VRG не сообщает, что вы в сети: в вашем профиле у других будет «был(а) недавно».", VrgSettings.isGhostOnline(), new vz0(22)), "ghost_offline_send", false);
                boolean ghostStories = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(104, "Уходить в офлайн после отправки", "Сразу после отправки сообщения VRG переводит вас в офлайн.", ghostOfflineSend, new vz0(23)), "ghost_stories", false);
                arrayList.add(settingsSectionFragment.createSwitchItem(105, "Смотреть истории незаметно", "Вы смотрите истории, но не попадаете в список просмотревших.", ghostStories, new vz0(24)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Дополнительно"));
                boolean ghostReadOnSend = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(106, "Не палить прослушивание ГС / кружочков", "Даже если основная нечиталка выключена, VRG не сообщает серверу, что вы прослушали голосовое или посмотрели кружочек.", VrgSettings.getPrefs().getBoolean("ghost_voice_contents", false), new vz0(25)), "ghost_read_on_send", false);
                boolean ghostSilentSend = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(107, "Читать чат при ручном ответе", "Если нечиталка включена, при отправке сообщения вручную чат автоматически отметится прочитанным на сервере.", ghostReadOnSend, new vz0(26)), "ghost_silent_send", false);
                arrayList.add(settingsSectionFragment.createSwitchItem(108, "Отправлять все сообщения без звука", "Все ваши исходящие сообщения будут уходить без уведомления у собеседника (silent = true).", ghostSilentSend, new vz0(27)));
                ArrayList chatIds = settingsSectionFragment.exceptionChatIds;
                chatIds.clear();
                for (Map.Entry<String, ?> entry : VrgSettings.getPrefs().getAll().entrySet()) {
                    if (entry.getKey().startsWith("ghost_chat_") && (entry.getValue() instanceof Integer)) {
                        int intValue = (Integer) entry.getValue();
                        if (intValue == 1 || intValue == 2) {
                            try {
                                chatIds.add(Long.valueOf(Long.parseLong(entry.getKey().substring(11))));
                            } catch (NumberFormatException ignored) {
                            }
                        }
                    }
                }
                if (!chatIds.isEmpty()) {
                    arrayList.add(x41.D(null));
                    arrayList.add(x41.u("Исключения по чатам (нажмите чтобы убрать)"));
                    for (int i = 0; i < chatIds.size(); i++) {
                        Long chatId = (Long) chatIds.get(i);
                        long longValue = chatId;
                        int ghostMode = GhostChatPrefs.getGhostMode(longValue);
                        String name;
                        if (longValue > 0) {
                            TLRPC.User user = MessagesController.s1(settingsSectionFragment.currentAccount).a2(chatId);
                            if (user != null) {
                                String firstName = user.first_name != null ? user.first_name : "";
                                name = firstName + (user.last_name != null ? " " + user.last_name : "");
                            } else {
                                name = String.valueOf(longValue);
                            }
                        } else {
                            TLRPC.Chat chat = MessagesController.s1(settingsSectionFragment.currentAccount).M0(-longValue);
                            if (chat != null && chat.title != null) {
                                name = chat.title;
                            } else {
                                name = String.valueOf(longValue);
                            }
                        }
                        arrayList.add(x41.f(ghostMode == 1 ? "Всегда читать" : "Никогда не читать", name, i + 1000));
                    }
                }
                return;
            case 2:
                arrayList.add(x41.u("Кэш"));
                arrayList.add(x41.e(396, "Очистить кэш"));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Режим шпиона"));
                boolean keepBots = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(201, "Сохранять удалённые сообщения", "Когда вы или собеседник удаляете сообщение, оно остаётся у вас в чате с пометкой «удалено». Сообщения сохраняются навсегда между перезапусками VRG.", VrgSettings.isKeepDeleted(), new SettingsToggleRunnable(1)), "keep_bots", true);
                arrayList.add(settingsSectionFragment.createSwitchItem(2021, "Сохранять удалённые у ботов", "Если выключить, сообщения из чатов с ботами удаляются сразу и не остаются с пометкой «удалено».", keepBots, new SettingsToggleRunnable(2)));
                boolean keepEdited = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(202, "Сохранять одноразовые медиа", "Одноразовые фото, видео, кружочки и голосовые сообщения не сгорают после просмотра и остаются в чате.", VrgSettings.isKeepTtl(), new SettingsToggleRunnable(3)), "keep_edited", true);
                arrayList.add(settingsSectionFragment.createSwitchItem(203, "Сохранять историю правок", "Записывает старые версии отредактированных сообщений на диск, чтобы их можно было посмотреть через меню сообщения даже после перезапуска VRG.", keepEdited, new SettingsToggleRunnable(4)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Работа в фоне"));
                arrayList.add(settingsSectionFragment.createSwitchItem(204, "Фоновое сохранение сообщений", "Держит соединение Telegram активным в фоне через тихое уведомление, чтобы удалённые сообщения сохранялись, пока приложение свёрнуто. Если телефон «усыпляет» приложение, отключите оптимизацию батареи ниже.", VrgSettings.getPrefs().getBoolean("bg_anti_delete", true), new SettingsToggleRunnable(5)));
                boolean ignoringOptimizations = false;
                if (settingsSectionFragment.getParentActivity() != null) {
                    Context parentActivity = settingsSectionFragment.getParentActivity();
                    PowerManager powerManager = (PowerManager) parentActivity.getSystemService("power");
                    if (powerManager != null && powerManager.isIgnoringBatteryOptimizations(parentActivity.getPackageName())) {
                        ignoringOptimizations = true;
                    }
                }
                String batteryState = ignoringOptimizations ? "Отключена (\u041e\u041a)" : "Разрешить фон";
                SettingsActionRunnable batteryAction = new SettingsActionRunnable(settingsSectionFragment, 0);
                x41 batteryItem = x41.L(CopyableRowFactory.class);
                batteryItem.d = 205;
                batteryItem.l = "Оптимизация батареи";
                batteryItem.m = batteryState;
                batteryItem.G = batteryAction;
                arrayList.add(batteryItem);
                SettingsActionRunnable autostartAction = new SettingsActionRunnable(settingsSectionFragment, 1);
                x41 autostartItem = x41.L(CopyableRowFactory.class);
                autostartItem.d = 206;
                autostartItem.l = "Автозапуск и фон (Xiaomi / Huawei / Honor / Oppo / Vivo)";
                autostartItem.m = "Открыть";
                autostartItem.G = autostartAction;
                arrayList.add(autostartItem);
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Вид"));
                String markMode = VrgSettings.getDeletedMarkStyle();
                arrayList.add(x41.f("text".equals(markMode) ? "слово «удалено»" : "none".equals(markMode) ? "без пометки" : "значок корзины", "Пометка", 207));
                SharedPreferences prefs = VrgSettings.getPrefs();
                String markColor = "default";
                String savedColor = prefs.getString("deleted_mark_color", "default");
                if (savedColor != null) {
                    markColor = savedColor;
                }
                arrayList.add(x41.f("#ff5c5c".equalsIgnoreCase(markColor) ? "Красный" : "#ff9f43".equalsIgnoreCase(markColor) ? "Оранжевый" : "#4dabf7".equalsIgnoreCase(markColor) ? "Синий" : "#b197fc".equalsIgnoreCase(markColor) ? "Фиолетовый" : "#51cf66".equalsIgnoreCase(markColor) ? "Зелёный" : "Стандартный", "Цвет значка удалённых", 210));
                int dim = VrgSettings.getPrefs().getInt("deleted_dim", 0);
                String dimText = offText;
                if (dim == 1) {
                    dimText = "25%";
                } else if (dim >= 2) {
                    dimText = "50%";
                }
                arrayList.add(x41.f(dimText, "Затемнение удалённых", 208));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("История"));
                arrayList.add(x41.f("просмотр", "Открыть журнал удалённых", 209));
                return;
            case 3:
                arrayList.add(x41.u("Тема"));
                arrayList.add(x41.f("применить", "Чёрно-белая тема VRG", 301));
                arrayList.add(x41.f("применить", "Светлая тема", 302));
                arrayList.add(x41.f("свои и стандартные", "Другие темы", 399));
                arrayList.add(x41.D(null));
                arrayList.add(settingsSectionFragment.createSwitchItem(320, "Скрыть папку «Все чаты»", "Убирает вкладку «Все чаты» над списком, если у вас есть другие папки. Перезапустите приложение.", VrgSettings.getPrefs().getBoolean("hide_all_chats", false), new SettingsToggleRunnable(8)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Кружочки"));
                arrayList.add(settingsSectionFragment.createSwitchItem(321, "Запоминать камеру кружочка", "Если переключились на заднюю камеру, следующий кружочек сразу откроется с неё.", VrgSettings.getPrefs().getBoolean("round_remember_camera", true), new SettingsToggleRunnable(14)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Шрифт"));
                String fontMode = VrgSettings.getPrefs().getString("font_mode", "inter");
                String name;
                if (!fontMode.equals("custom")) {
                    name = !fontMode.equals("system") ? "Inter" : "Системный";
                } else {
                    String customPath = VrgSettings.getPrefs().getString("font_custom_path", "");
                    name = customPath.isEmpty() ? "Свой файл" : new File(customPath).getName();
                }
                arrayList.add(x41.f(name, "Шрифт приложения", 319));
                arrayList.add(x41.D("Inter по умолчанию. Шрифт применяется после перезапуска приложения."));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Чаты и каналы"));
                boolean selectUnlimited = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(812, "Камера в галерее вложений", "Показывает плитку камеры и запрос доступа в окне выбора фото и файлов. Выключено: в галерее только твои фото и файлы.", VrgSettings.getPrefs().getBoolean("gallery_camera", false), new SettingsToggleRunnable(15)), "select_unlimited", true);
                boolean hideStories = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(323, "Без лимита при выделении сообщений", "Позволяет выделять, копировать, пересылать и удалять больше 100 сообщений за раз.", selectUnlimited, new SettingsToggleRunnable(16)), "hide_stories", false);
                boolean hideSimilarChannels = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(306, "Скрыть истории", "Убирает панель историй (Stories) вверху списка чатов и кольца историй вокруг аватаров.", hideStories, new SettingsActionRunnable(settingsSectionFragment, 6)), "hide_similar_channels", true);
                boolean hideServiceMessages = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(303, "Скрывать похожие каналы", "Убирает блок рекомендаций похожих каналов под постами и при подписке.", hideSimilarChannels, new SettingsToggleRunnable(17)), "hide_service_messages", false);
                boolean showSeconds = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(307, "Скрывать системные сообщения в группах", "Скрывает в группах сообщения о входе/выходе участников, смене фото, названия и закрепах.", hideServiceMessages, new SettingsToggleRunnable(18)), "show_seconds", false);
                arrayList.add(settingsSectionFragment.createSwitchItem(312, "Секунды у времени сообщений", "Показывает время сообщений с секундами (14:50:08).", showSeconds, new SettingsToggleRunnable(19)));
                int density = VrgSettings.getPrefs().getInt("ui_density", 1);
                arrayList.add(x41.f(density == 0 ? "компактно" : density == 2 ? "свободно" : "обычно", "Плотность интерфейса", 398));
                arrayList.add(settingsSectionFragment.createSwitchItem(390, "Скрыть вкладку «Контакты»", "Убирает кнопку «Контакты» из нижней панели. Перезапустите приложение.", VrgSettings.getPrefs().getBoolean("hide_contacts_tab", false), new SettingsToggleRunnable(20)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Название в шапке"));
                String titleMode = TitleHelper.getTitleMode();
                String titleText;
                switch (titleMode) {
                    case "custom":
                        titleText = "свой текст";
                        break;
                    case "username":
                        titleText = "мой юзернейм";
                        break;
                    case "vrg":
                        titleText = "VRG";
                        break;
                    case "name":
                        titleText = "моё имя";
                        break;
                    default:
                        titleText = "логотип";
                        break;
                }
                arrayList.add(x41.f(titleText, "Что показывать вместо «Telegram»", 391));
                if ("custom".equals(TitleHelper.getTitleMode())) {
                    arrayList.add(x41.f(VrgSettings.getPrefs().getString("title_custom_text", "VRG"), "Свой текст", 392));
                }
                boolean titleBadge = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(393, "Название по центру", "Ставит название в шапке по центру (работает, когда выбрано не «логотип»).", VrgSettings.getPrefs().getBoolean("title_center", false), new SettingsActionRunnable(settingsSectionFragment, 7)), "title_badge", false);
                arrayList.add(settingsSectionFragment.createSwitchItem(394, "Показывать мой значок VRG", "Рисует ваш значок VRG рядом с названием в шапке.", titleBadge, new SettingsActionRunnable(settingsSectionFragment, 5)));
                arrayList.add(x41.f(SharedConfig.bubbleRadius + " dp", "Скругление пузырей сообщений", 304));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Поле ввода сообщений"));
                boolean hideScheduled = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(308, "Скрыть кнопку подарков", "Убирает кнопку отправки подарка из поля ввода.", VrgSettings.getPrefs().getBoolean("hide_compose_gifts", false), new SettingsToggleRunnable(9)), "hide_compose_scheduled", false);
                boolean hideSilent = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(309, "Скрыть кнопку отложенных сообщений", "Убирает кнопку отложенных сообщений из поля ввода.", hideScheduled, new SettingsToggleRunnable(10)), "hide_compose_silent", false);
                boolean hideBot = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(310, "Скрыть кнопку беззвучной отправки", "Убирает кнопку беззвучной отправки в каналах.", hideSilent, new SettingsToggleRunnable(11)), "hide_compose_bot", false);
                arrayList.add(settingsSectionFragment.createSwitchItem(311, "Скрыть кнопку команд бота (/)", "Убирает кнопку команд и меню бота из поля ввода.", hideBot, new SettingsToggleRunnable(12)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Приветствие"));
                arrayList.add(x41.f("показать", "Экран «Добро пожаловать в VRG»", 305));
                return;
            case 4:
                arrayList.add(x41.u("Функции VRG+"));
                arrayList.add(x41.d(404, R.drawable.msg_message, "Автоответчик", AutoReplyPrefs.isEnabled() ? "вкл" : "выкл"));
                arrayList.add(x41.d(405, R.drawable.msg_edit, "Фейк-профиль", FakeProfileUtils.hasFakeProfile() ? "активен" : offText));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Время"));
                arrayList.add(x41.f(VrgSettings.formatTimeShift(VrgSettings.getPrefs().getInt("time_shift_min", 0)), "Время в клиенте", 395));
                arrayList.add(x41.D("Сдвигает время на вашем экране: у сообщений, в списке чатов, в датах. Другие люди видят настоящее время."));
                arrayList.add(x41.u("Другое"));
                boolean disableAds = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(401, "Разрешить копирование и пересылку", "Снимает запрет на копирование текста, пересылку и скачивание медиа в каналах и закрытых чатах.", VrgSettings.isBypassNoForwards(), new vz0(28)), "disable_ads", true);
                boolean premiumBadge = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(402, "Отключить рекламу", "Скрывает спонсорские сообщения в каналах и ботах. Применяется к новым открытым чатам.", disableAds, new vz0(29)), "premium_badge", false);
                arrayList.add(settingsSectionFragment.createSwitchItem(403, "Локальный Telegram Premium", "Активирует значок Telegram Premium на вашем экране и локальные клиентские возможности интерфейса.", premiumBadge, new SettingsToggleRunnable(0)));
                return;
            case 5:
                arrayList.add(x41.u("Кружки"));
                int roundQuality = VrgSettings.getPrefs().getInt("round_quality", 0);
                arrayList.add(x41.f(roundQuality == 2 ? "максимальное" : roundQuality == 1 ? "высокое" : "обычное", "Качество кружков", 397));
                arrayList.add(x41.D("Чем выше качество, тем чётче видео, но больше файл, нагрев и расход батареи. Действует на новые кружки."));
                arrayList.add(x41.u("Профиль"));
                arrayList.add(settingsSectionFragment.createSwitchItem(501, "Показывать ID и DC в профилях", "Добавляет числовой ID, дата-центр и примерную дату регистрации в информацию о пользователе, группе и канале.", VrgSettings.getPrefs().getBoolean("show_peer_id", true), new SettingsToggleRunnable(21)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Подтверждения"));
                boolean confirmSticker = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(502, "Подтверждать звонок", "Спрашивает подтверждение перед началом аудио- или видеозвонка, чтобы не позвонить случайно.", VrgSettings.getPrefs().getBoolean("confirm_call", false), new SettingsToggleRunnable(23)), "confirm_sticker", false);
                boolean confirmGif = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(503, "Подтверждать отправку стикера", "Показывает окно подтверждения перед отправкой стикера.", confirmSticker, new SettingsToggleRunnable(24)), "confirm_gif", false);
                arrayList.add(settingsSectionFragment.createSwitchItem(504, "Подтверждать отправку GIF", "Показывает окно подтверждения перед отправкой GIF.", confirmGif, new SettingsToggleRunnable(25)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Шаблоны и бэкап"));
                arrayList.add(x41.d(507, R.drawable.msg_edit, "Быстрые шаблоны", String.valueOf(VoiceUtils.loadTemplates().size())));
                arrayList.add(x41.c(505, R.drawable.msg_shareout, "Экспорт настроек VRG"));
                arrayList.add(x41.c(506, R.drawable.msg_download, "Импорт настроек VRG"));
                return;
            case 6:
                ArrayList lockedChatList = settingsSectionFragment.lockedChats;
                arrayList.add(x41.u("Мастер-пароль"));
                arrayList.add(x41.f(PasscodeUtils.hasMasterPassword() ? "установлен" : "не задан", "Мастер-пароль VRG", 340));
                arrayList.add(x41.e(341, "Пароли на смену аккаунтов"));
                arrayList.add(x41.D("Если забыли пароль, в окне ввода нажмите «Забыли пароль?» и подтвердите пароль или PIN телефона."));
                arrayList.add(x41.u("Запароленные чаты"));
                arrayList.add(x41.c(601, R.drawable.msg_secret, "Заблокировать все чаты сейчас"));
                lockedChatList.clear();
                Set lockedChatIds = ChatLockManager.lockedChats;
                ArrayList found = new ArrayList<>();
                for (Map.Entry<String, ?> entry2 : VrgSettings.getPrefs().getAll().entrySet()) {
                    String key = entry2.getKey();
                    if (key.startsWith("lock_chat_") && !key.startsWith("lock_chat_name_") && (entry2.getValue() instanceof String) && !TextUtils.isEmpty((String) entry2.getValue())) {
                        try {
                            long parseLong = Long.parseLong(key.substring(10));
                            String title = VrgSettings.getPrefs().getString("lock_chat_name_" + parseLong, "");
                            if (TextUtils.isEmpty(title)) {
                                title = String.valueOf(parseLong);
                            }
                            found.add(new ChatIdTitle(parseLong, title));
                        } catch (NumberFormatException ignored) {
                        }
                    }
                }
                lockedChatList.addAll(found);
                if (lockedChatList.isEmpty()) {
                    arrayList.add(x41.D("Запароленных чатов нет. Поставить пароль можно в чате: ⋮ → VRG → Поставить пароль на чат."));
                    return;
                }
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Нажмите на чат, чтобы снять пароль"));
                for (int i = 0; i < lockedChatList.size(); i++) {
                    arrayList.add(x41.f("Снять", ((ChatIdTitle) lockedChatList.get(i)).title, i + 2000));
                }
                return;
            case 7:
                arrayList.add(x41.u("Голосовые сообщения"));
                arrayList.add(settingsSectionFragment.createSwitchItem(701, "Включить изменение голоса (ГС)", "Эффект применяется к голосовым сообщениям при записи. Видеокружочки не затрагиваются.", VrgSettings.getPrefs().getBoolean("voice_changer_enabled", false), new vz0(17)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Пресет"));
                String savedPreset = VoiceUtils.getSavedPreset();
                for (int i = 0; i < 6; i++) {
                    VoicePreset voicePreset = VoiceUtils.PRESETS[i];
                    int id = i + 720;
                    String label = voicePreset.label.concat(voicePreset.key.equals(savedPreset) ? "  ✓" : "");
                    arrayList.add(x41.f(voicePreset.title, label, id));
                }
                arrayList.add(x41.D(null));
                arrayList.add(x41.u("Тон (высота голоса)"));
                arrayList.add(x41.v(-12, VoiceUtils.clamp(VrgSettings.getPrefs().getInt("voice_pitch", -4), -12, 12), 12, new ValueFormatter(12), new SliderListener(29, settingsSectionFragment)));
                arrayList.add(x41.u("Бас (низкие частоты)"));
                arrayList.add(x41.v(-6, VoiceUtils.clamp(VrgSettings.getPrefs().getInt("voice_bass", 6), -6, 12), 12, new ValueFormatter(13), new ActionListener(settingsSectionFragment, 0)));
                arrayList.add(x41.u("Верха (чёткость)"));
                arrayList.add(x41.v(-6, VoiceUtils.clamp(VrgSettings.getPrefs().getInt("voice_treble", 1), -6, 12), 12, new ValueFormatter(14), new ActionListener(settingsSectionFragment, 1)));
                arrayList.add(x41.u("Эхо"));
                arrayList.add(x41.v(0, VoiceUtils.clamp(VrgSettings.getPrefs().getInt("voice_echo", 0), 0, 100), 100, new ValueFormatter(15), new ActionListener(settingsSectionFragment, 2)));
                arrayList.add(x41.D(null));
                arrayList.add(settingsSectionFragment.createSwitchItem(702, "Эффект робота / рации", null, VrgSettings.getPrefs().getBoolean("voice_robot", false), new vz0(settingsSectionFragment, 18)));
                arrayList.add(x41.D(null));
                arrayList.add(x41.e(703, "Сбросить на «Мужской» по умолчанию"));
                arrayList.add(x41.D(null));
                return;
            case 8:
                arrayList.add(x41.u("Плеер"));
                boolean playerRadio = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(318, "Показывать мини-плеер в чатах", "Небольшая панель с названием трека и кнопками поверх списка чатов.", VrgSettings.getPrefs().getBoolean("player_minibar", true), new SettingsToggleRunnable(6)), "player_radio", true);
                arrayList.add(settingsSectionFragment.createSwitchItem(322, "Радио (похожие треки)", "Когда плейлист закончился и есть интернет, плеер сам подбирает похожие треки и играет дальше.", playerRadio, new SettingsToggleRunnable(7)));
                String sources = VrgSettings.getPrefs().getString("search_sources", "all");
                arrayList.add(x41.f("sc".equals(sources) ? "SoundCloud" : "yt".equals(sources) ? "YouTube" : "оба", "Источник музыки", 810));
                arrayList.add(x41.f(YouTubeResolver.hasCookies() ? "выполнен" : "не выполнен", "Вход в YouTube", 811));
                arrayList.add(x41.D("Нажми «Источник музыки», чтобы переключать: оба, SoundCloud или YouTube. «Вход в YouTube» нужен, если YouTube-трек не играет: войди в Google. Пароль VRG не видит, приложение берёт только куки сессии, они хранятся на телефоне."));
                return;
            case 9:
                arrayList.add(x41.u("Главное меню (⋮)"));
                boolean menuVrgSettings = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(313, "Показывать «VRG Music»", "Быстрый вход в VRG Music из главного меню ⋮.", VrgSettings.getPrefs().getBoolean("menu_vrg_player", true), new SettingsToggleRunnable(13)), "menu_vrg_settings", true);
                boolean menuNewGroup = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(314, "Показывать «Настройки VRG»", "Быстрый вход в настройки VRG прямо из главного меню ⋮.", menuVrgSettings, new SettingsToggleRunnable(22)), "menu_new_group", true);
                boolean menuSaved = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(315, "Показывать «Новая группа»", "Показывает или скрывает пункт создания новой группы в меню ⋮.", menuNewGroup, new SettingsToggleRunnable(26)), "menu_saved", true);
                boolean menuWallet = ListHelper.addItem(arrayList, settingsSectionFragment.createSwitchItem(316, "Показывать «Избранное»", "Показывает или скрывает пункт «Избранное» в меню ⋮.", menuSaved, new SettingsToggleRunnable(27)), "menu_wallet", true);
                arrayList.add(settingsSectionFragment.createSwitchItem(317, "Показывать «Кошелёк» и мини-ботов", "Показывает или скрывает пункты кошелька и закреплённых мини-приложений в меню ⋮.", menuWallet, new SettingsToggleRunnable(28)));
                String[][] strArr = {new String[]{"profile", "Мой профиль", "true"}, new String[]{"fake_profile", "Мой фейк-профиль", "true"}, new String[]{"channel", "Создать канал", "true"}, new String[]{"contacts", "Контакты", "false"}, new String[]{"calls", "Звонки", "false"}, new String[]{"qrscan", "Сканировать QR", "false"}, new String[]{"ghost", "Режим призрака", "true"}, new String[]{"readall", "Прочитать все", "true"}, new String[]{"addaccount", "Добавить аккаунт", "true"}, new String[]{"night", "Ночной режим", "false"}};
                for (int i = 0; i < 10; i++) {
                    String[] menuItem = strArr[i];
                    String key = menuItem[0];
                    boolean parseBoolean = Boolean.parseBoolean(menuItem[2]);
                    arrayList.add(settingsSectionFragment.createSwitchItem(i + 330, StringUtils.concat(new StringBuilder("Показывать «"), strArr[i][1], "»"), null, VrgSettings.isMenuEnabled(key, parseBoolean), new cw0(7, key, parseBoolean)));
                }
                arrayList.add(x41.D(null));
                return;
            default:
                break;
        }
    }

    public static void markVoicePresetCustom() {
        if (!"custom".equals(VoiceUtils.getSavedPreset())) {
            VrgSettings.getPrefs().edit().putString("voice_changer_preset", "custom").apply();
        }
    }

    @Override
    public final View createView(Context context) {
        this.actionBar.setBackButtonImage(R.drawable.ic_ab_back);
        this.actionBar.setAllowOverlayTitle(true);
        String title;
        switch (this.section) {
            case 1:
                title = "Призрак";
                break;
            case 2:
                title = "Удалённые сообщения";
                break;
            case 3:
                title = "Оформление";
                break;
            case 4:
                title = "VRG+";
                break;
            case 5:
                title = "Удобство";
                break;
            case 6:
                title = "Защита и пароли";
                break;
            case 7:
                title = "Изменение голоса";
                break;
            case 8:
                title = "Плеер";
                break;
            case 9:
                title = "Боковое меню";
                break;
            default:
                title = "VRG";
                break;
        }
        this.actionBar.setTitle(title);
        this.actionBar.setActionBarMenuOnItemClick(new MenuItemListener(this, 24));
        FrameLayout frameLayout = new FrameLayout(context);
        frameLayout.setBackgroundColor(Theme.x0(null, Theme.a7, false));
        q51 recyclerView = new q51(this, new SettingsAdapter(this, 1), new SettingsCallback(this, 0), null);
        this.listView = recyclerView;
        frameLayout.addView(recyclerView, LayoutHelper.createFrame(-1.0F, -1));
        this.fragmentView = frameLayout;
        SettingsActionRunnable onPrefsChanged = new SettingsActionRunnable(this, 2);
        ts prefsObserver = new ts(this, onPrefsChanged);
        NotificationCenter.getGlobalInstance().b(prefsObserver, NotificationCenter.m4);
        this.observer = prefsObserver;
        return this.fragmentView;
    }

    public final void showFontRestartNotice() {
        BulletinFactory.of(this).Q(R.raw.info, 36, "Перезапустите приложение, чтобы шрифт применился").j();
        refreshKeepingScroll();
    }

    public final void onItemClick(x41 rowItem) {
        int id = rowItem.d;
        if (id >= 2000) {
            int i = id - 2000;
            if (i >= 0 && i < this.lockedChats.size()) {
                ChatIdTitle chat = (ChatIdTitle) this.lockedChats.get(i);
                ChatLockManager.requestUnlock(getParentActivity(), chat.chatId, new SwitchRunnable(16, this, chat), null);
            }
            return;
        } else if (id >= 1000) {
            int index = id - 1000;
            if (index >= 0 && index < this.exceptionChatIds.size()) {
                GhostChatPrefs.setGhostMode(0, (Long) this.exceptionChatIds.get(index));
                refreshKeepingScroll();
            }
            return;
        } else if (id >= 720 && id < 726) {
            VoiceUtils.applyPreset(VoiceUtils.PRESETS[id - 720].key);
            refreshKeepingScroll();
            return;
        } else if (id == 703) {
            VoiceUtils.applyPreset("male");
            BulletinFactory.of(this).Q(R.raw.info, 36, "Пресет сброшен на «Мужской»").j();
            refreshKeepingScroll();
            return;
        } else if (id == 301) {
            if (ThemeInstaller.applyDarkTheme()) {
                BulletinFactory.of(this).Q(R.raw.info, 36, "Чёрно-белая тема VRG применена").j();
            }
            return;
        } else if (id == 302) {
            if (ThemeInstaller.applyLightTheme()) {
                BulletinFactory.of(this).Q(R.raw.info, 36, "Светлая тема применена").j();
            }
            return;
        } else if (id == 304) {
            int[] radii = {2, 6, 12, 17};
            String[] radiusLabels = {"2 dp (почти прямые)", "6 dp", "12 dp", "17 dp (по умолчанию)"};
            int selected = 3;
            for (int i4 = 0; i4 < 4; i4++) {
                if (radii[i4] == SharedConfig.bubbleRadius) {
                    selected = i4;
                }
            }
            showDialog(y4_2.O(getParentActivity(), radiusLabels, "Скругление пузырей", selected, new ChoiceClickListener2(this, radii, 1)));
            return;
        } else if (id == 305) {
            VoiceUtils.showSkipOverlay(getParentActivity());
            return;
        } else if (id == 319) {
            if (getParentActivity() != null) {
                CharSequence[] charSequenceArr = {"Inter (по умолчанию)", "Системный", "Выбрать файл шрифта…"};
                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                builder.a.S = "Шрифт приложения";
                builder.f(charSequenceArr, new SettingsChoiceListener2(this, 2));
                builder.p();
            }
            return;
        } else if (id == 601) {
            ChatLockManager.lockedChats.clear();
            BulletinFactory.of(this).Q(R.raw.info, 36, "Все запароленные чаты заблокированы").j();
            return;
        } else if (id == 340) {
            runAfterMasterPassword(new SettingsActionRunnable(this, 3));
            return;
        } else if (id == 341) {
            runAfterMasterPassword(new SettingsActionRunnable(this, 4));
            return;
        } else if (id == 391) {
            String[] modeKeys = {"logo", "vrg", "username", "name", "custom"};
            String[] modeLabels = {"Логотип Telegram", "VRG", "Мой юзернейм", "Моё имя", "Свой текст"};
            int selected = 0;
            for (int i6 = 0; i6 < 5; i6++) {
                if (modeKeys[i6].equals(TitleHelper.getTitleMode())) {
                    selected = i6;
                }
            }
            showDialog(y4_2.O(getParentActivity(), modeLabels, "Что показывать в шапке", selected, new SettingsChoiceListener(this, modeKeys, 1)));
            return;
        } else if (id == 392) {
            EditText editText = new EditText(getParentActivity());
            editText.setText(VrgSettings.getPrefs().getString("title_custom_text", "VRG"));
            editText.setSingleLine(true);
            editText.setTextColor(Theme.x0(null, Theme.j5, false));
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.a.S = "Название в шапке";
            builder.o(editText);
            builder.k("Сохранить", new TaggedDelegate(9, this, editText));
            builder.h("Отмена", null);
            builder.p();
            return;
        } else if (id == 404) {
            presentFragment(new AutoReplyFragment());
            return;
        } else if (id == 405) {
            presentFragment(new SupportFragment(1, null));
            return;
        } else if (id == 810) {
            SharedPreferences prefs = VrgSettings.getPrefs();
            String string = prefs.getString("search_sources", "all");
            VrgSettings.getPrefs().edit().putString("search_sources", "all".equals(string) ? "sc" : "sc".equals(string) ? "yt" : "all").apply();
            refreshKeepingScroll();
            return;
        } else if (id == 811) {
            if (YouTubeResolver.hasCookies()) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
                AlertDialog dialog = builder.a;
                dialog.S = "Выйти из YouTube?";
                dialog.U = "Куки сессии будут удалены с этого телефона.";
                builder.k("Выйти", new SettingsCallback(this, 2));
                builder.h("Отмена", null);
                builder.p();
                return;
            }
            presentFragment(new YoutubeLoginFragment(null));
            return;
        } else if (id == 205) {
            if (getParentActivity() != null) {
                BackgroundWorkHelper.requestBatteryOptimizationExemption(getParentActivity());
            }
            return;
        } else if (id == 206) {
            if (getParentActivity() != null) {
                BackgroundWorkHelper.openAutostartSettings(getParentActivity());
            }
            return;
        } else if (id == 207) {
            // Cycles the mark: icon -> text -> none -> icon
            String markMode = VrgSettings.getDeletedMarkStyle();
            if ("icon".equals(markMode)) {
                VrgSettings.getPrefs().edit().putString("deleted_mark", "text").apply();
            } else if ("text".equals(markMode)) {
                VrgSettings.getPrefs().edit().putString("deleted_mark", "none").apply();
            } else {
                VrgSettings.getPrefs().edit().putString("deleted_mark", "icon").apply();
            }
            refreshKeepingScroll();
            return;
        } else if (id == 208) {
            int dim = (VrgSettings.getPrefs().getInt("deleted_dim", 0) + 1) % 3;
            VrgSettings.getPrefs().edit().putInt("deleted_dim", Math.max(0, Math.min(2, dim))).apply();
            refreshKeepingScroll();
            return;
        } else if (id == 209) {
            presentFragment(new DeletedMessagesFragment());
            return;
        } else if (id == 210) {
            String[] colors = {"default", "#ff5c5c", "#ff9f43", "#4dabf7", "#b197fc", "#51cf66"};
            CharSequence[] colorLabels = {"Стандартный", "Красный", "Оранжевый", "Синий", "Фиолетовый", "Зелёный"};
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.a.S = "Цвет значка удалённых";
            builder.f(colorLabels, new SettingsChoiceListener(this, colors, 0));
            builder.p();
            return;
        } else if (id == 395) {
            // Shifts from -12 h to +12 h in 30-minute steps
            int[] shiftMinutes = new int[49];
            CharSequence[] shiftLabels = new CharSequence[49];
            for (int i7 = 0; i7 < 49; i7++) {
                shiftMinutes[i7] = (i7 * 30) - 720;
                shiftLabels[i7] = VrgSettings.formatTimeShift(shiftMinutes[i7]);
            }
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            builder.a.S = "Время в клиенте";
            builder.f(shiftLabels, new ChoiceClickListener2(this, shiftMinutes, 0));
            builder.h("Отмена", null);
            builder.p();
            return;
        } else if (id == 396) {
            AlertDialog.Builder builder = new AlertDialog.Builder(getParentActivity());
            AlertDialog dialog = builder.a;
            dialog.S = "Очистить кэш";
            dialog.U = "Вы уверены, что хотите очистить кэш?";
            builder.k("Очистить", new SettingsCallback(this, 1));
            builder.h("Отмена", null);
            builder.p();
            return;
        } else if (id == 397) {
            String[] strArr5 = {"Обычное", "Высокое (480, 2 Мбит/с)", "Максимальное (640, 3,5 Мбит/с)"};
            showDialog(y4_2.O(getParentActivity(), strArr5, "Качество кружков", VrgSettings.getPrefs().getInt("round_quality", 0), new SettingsChoiceListener2(this, 0)));
            return;
        } else if (id == 398) {
            String[] strArr6 = {"Компактно", "Обычно", "Свободно"};
            showDialog(y4_2.O(getParentActivity(), strArr6, "Плотность интерфейса", VrgSettings.getPrefs().getInt("ui_density", 1), new SettingsChoiceListener2(this, 1)));
            return;
        } else if (id == 399) {
            presentFragment(new ThemeActivity(0));
            return;
        } else if (id == 505) {
            try {
                JSONObject backup = new JSONObject();
                JSONObject prefsJson = new JSONObject();
                for (Map.Entry<String, ?> entry : VrgSettings.getPrefs().getAll().entrySet()) {
                    Object value = entry.getValue();
                    if ((value instanceof Boolean) || (value instanceof Integer) || (value instanceof Long) || (value instanceof String)) {
                        prefsJson.put(entry.getKey(), value);
                    }
                }
                backup.put("version", "1.0.7");
                backup.put("prefs", prefsJson);
                String readTextFile = VrgSettings.readTextFile(VrgSettings.getMusicFile("library.json"));
                if (readTextFile != null) {
                    backup.put("music_library", readTextFile);
                }
                String readTextFile2 = VrgSettings.readTextFile(VrgSettings.getMusicFile("state.json"));
                if (readTextFile2 != null) {
                    backup.put("music_state", readTextFile2);
                }
                File backupFile = VrgSettings.getBackupFile();
                try (FileOutputStream fileOutputStream = new FileOutputStream(backupFile)) {
                    fileOutputStream.write(backup.toString(2).getBytes(StandardCharsets.UTF_8));
                }
                BulletinFactory.of(this).Q(R.raw.info, 36, "Настройки сохранены: " + backupFile.getName()).j();
                return;
            } catch (Throwable th2) {
                FileLog.g(th2);
                BulletinFactory.of(this).Q(R.raw.error, 36, "Ошибка экспорта настроек").j();
                return;
            }
        } else if (id == 506) {
            File backupFile2 = VrgSettings.getBackupFile();
            if (!backupFile2.exists()) {
                BulletinFactory.of(this).Q(R.raw.info, 36, "Файл резервной копии не найден").j();
                return;
            }
            try {
                if (backupFile2.length() > 2097152L) {
                    BulletinFactory.of(this).Q(R.raw.error, 36, "Файл резервной копии слишком большой").j();
                    return;
                }
                int length = (int) backupFile2.length();
                byte[] bytes = new byte[length];
                try (FileInputStream fileInputStream = new FileInputStream(backupFile2)) {
                    int offset = 0;
                    while (offset < length) {
                        int read = fileInputStream.read(bytes, offset, length - offset);
                        if (read < 0) {
                            break;
                        }
                        offset += read;
                    }
                }
                JSONObject backup = new JSONObject(new String(bytes, StandardCharsets.UTF_8));
                JSONObject prefsJson = backup.optJSONObject("prefs");
                if (prefsJson == null) {
                    prefsJson = backup;
                }
                SharedPreferences prefs = VrgSettings.getPrefs();
                Map<String, ?> all = prefs.getAll();
                SharedPreferences.Editor editor = prefs.edit();
                Iterator<String> keys = prefsJson.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    Object value = prefsJson.opt(key);
                    if (key.length() <= 128) {
                        // A value replaces an existing one only when both have the same type
                        Object existing = all.get(key);
                        if (existing == null || value == null || existing.getClass().equals(value.getClass())) {
                            if (value instanceof Boolean) {
                                editor.putBoolean(key, (Boolean) value);
                            } else if (value instanceof Integer) {
                                editor.putInt(key, (Integer) value);
                            } else if (value instanceof Long) {
                                editor.putLong(key, (Long) value);
                            } else if (value instanceof String) {
                                editor.putString(key, (String) value);
                            }
                        }
                    }
                }
                editor.apply();
                String optString = backup.optString("music_library", "");
                if (!optString.isEmpty()) {
                    VrgSettings.writeTextFile(VrgSettings.getMusicFile("library.json"), optString);
                    String optString2 = backup.optString("music_state", "");
                    if (!optString2.isEmpty()) {
                        VrgSettings.writeTextFile(VrgSettings.getMusicFile("state.json"), optString2);
                    }
                }
                BulletinFactory.of(this).Q(R.raw.info, 36, optString.isEmpty() ? "Настройки VRG восстановлены" : "Настройки и музыка восстановлены. Перезапустите приложение").j();
            } catch (Throwable th3) {
                FileLog.g(th3);
                BulletinFactory.of(this).Q(R.raw.error, 36, "Ошибка импорта настроек").j();
                return;
            }
            refreshKeepingScroll();
            return;
        } else if (id == 507) {
            VoiceUtils.showTemplatesDialog(this);
            return;
        }
    }

    public final void refreshKeepingScroll() {
        q51 recyclerView = this.listView;
        if (recyclerView != null && recyclerView.g3 != null) {
            u4.m0 layoutManager = recyclerView.getLayoutManager();
            int top = 0;
            int position;
            if (layoutManager instanceof u4.a0_2) {
                u4.a0_2 linearLayoutManager = (u4.a0_2) layoutManager;
                position = linearLayoutManager.L0();
                View childAt = position >= 0 ? linearLayoutManager.m(position) : null;
                if (childAt != null) {
                    top = childAt.getTop() - this.listView.getPaddingTop();
                }
            } else {
                position = -1;
            }
            this.listView.g3.O(true);
            if (position >= 0) {
                u4.a0_2 linearLayoutManager2 = (u4.a0_2) layoutManager;
                linearLayoutManager2.h1(position, top);
                this.listView.post(new ScrollRunnable(linearLayoutManager2, position, top, 18));
            }
        }
    }

    public final void runAfterMasterPassword(Runnable runnable) {
        if (!PasscodeUtils.hasMasterPassword()) {
            runnable.run();
            return;
        }
        PasscodeUtils.showPasswordPrompt(getParentActivity(), "Мастер-пароль VRG", "Введите мастер-пароль", new PasswordCallback(15), new ConfirmDialogCallback(1, runnable), new SettingsActionRunnable(this, 8));
    }

    @Override
    public final void onActivityResultFragment(int requestCode, int resultCode, Intent intent) {
        super.onActivityResultFragment(requestCode, resultCode, intent);
        if (requestCode == 9741 && resultCode == Activity.RESULT_OK && intent != null && intent.getData() != null && getParentActivity() != null) {
            try {
                File fontsDir = new File(org.telegram.messenger.AppContextHolder.e(), "vrg_fonts");
                fontsDir.mkdirs();
                File fontFile = new File(fontsDir, "custom_" + System.currentTimeMillis() + ".ttf");
                InputStream openInputStream = getParentActivity().getContentResolver().openInputStream(intent.getData());
                try (FileOutputStream fileOutputStream = new FileOutputStream(fontFile)) {
                    byte[] buffer = new byte[8192];
                    while (openInputStream != null) {
                        int read = openInputStream.read(buffer);
                        if (read <= 0) {
                            break;
                        }
                        fileOutputStream.write(buffer, 0, read);
                    }
                } catch (Throwable th) {
                    if (openInputStream != null) {
                        try {
                            openInputStream.close();
                        } catch (Throwable closeError) {
                            th.addSuppressed(closeError);
                        }
                    }
                    throw th;
                }
                if (openInputStream != null) {
                    openInputStream.close();
                }
                // Fails on a file that is not a usable font
                Typeface.createFromFile(fontFile);
                VrgSettings.getPrefs().edit().putString("font_custom_path", fontFile.getAbsolutePath()).putString("font_mode", "custom").apply();
                showFontRestartNotice();
            } catch (Throwable th) {
                FileLog.g(th);
                BulletinFactory.of(this).Q(R.raw.error, 36, "Не удалось загрузить шрифт").j();
            }
        }
    }

    @Override
    public final void onFragmentDestroy() {
        super.onFragmentDestroy();
        ts prefsObserver = this.observer;
        if (prefsObserver != null) {
            NotificationCenter.getGlobalInstance().n(prefsObserver, NotificationCenter.m4);
            this.observer = null;
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshKeepingScroll();
    }

    public final x41 createSwitchItem(int id, String title, String subtitle, boolean checked, Runnable onToggle) {
        SwitchRunnable switchRunnable = new SwitchRunnable(17, this, onToggle);
        x41 create = x41.L(TextRowRenderer.class);
        create.d = id;
        create.l = title;
        create.m = subtitle;
        create.e = checked;
        create.G = switchRunnable;
        return create;
    }
}
