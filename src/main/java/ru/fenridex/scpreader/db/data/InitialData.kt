/*
 * Holds the SQL seed scripts, as Kotlin strings, that fill the lookup tables: nine languages, the
 * site base URLs for each language, five SCP series categories, four app-only categories with
 * fixed ids, and six article types, each with a title in every language. Nothing here runs SQL, so
 * callers must execute the strings in dependency order. The link scripts find their parent rows by
 * natural key (lang_code, default_title, enum_value) inside WITH clauses. So langs must run before
 * any link script, categories before categoriesToLangs, each add*Category before its matching
 * *ToLang, and addArticleTypes before addArticleTypesTranslations.
 */
package ru.fenridex.scpreader.db.data

/**
 * A singleton whose properties are built once, when the object is first accessed; the $-templates
 * in the app-only category scripts are resolved into plain literals at that point. Every string
 * holds exactly one statement ending in a semicolon, so each can be passed on its own to a
 * single-statement execute call.
 */
object InitialData {
    // Languages

    val langs = """INSERT INTO langs(id, lang_code)
VALUES ('ru', 'ru'),
       ('en', 'en'),
       ('pl', 'pl'),
       ('de', 'de'),
       ('fr', 'fr'),
       ('it', 'it'),
       ('es', 'es'),
       ('pt', 'pt'),
       ('zh', 'zh');"""

    // Sites, associated with languages

    val siteBaseUrlsToLangs = """INSERT INTO site_base_urls__to__langs(lang_id, site_base_url)
VALUES ('ru', 'http://scpfoundation.net'),
       ('ru', 'http://scpfoundation.ru'),
       ('en', 'http://scp-wiki.net'),
       ('en', 'http://www.scp-wiki.net'),
       ('en', 'http://scpwiki.org/'),
       ('pl', 'http://scp-pl.wikidot.com'),
       ('de', 'http://scp-wiki-de.wikidot.com'),
       ('fr', 'http://fondationscp.wikidot.com'),
       ('it', 'http://fondazionescp.wikidot.com'),
       ('es', 'http://scp-es.com'),
       ('pt', 'http://scp-pt-br.wikidot.com'),
       ('zh', 'http://scp-wiki-cn.wikidot.com');"""

    // Article categories, associated with languages

    val categories = """insert into article_category(default_title) 
values ('SCP Series I'),
       ('SCP Series II'),
       ('SCP Series III'),
       ('SCP Series IV'),
       ('SCP Series V');"""

    /**
     * Inserts 45 rows, 5 series times 9 languages, each linking a category to a language with a
     * localized title and a list path. Each CTE selects one category by default_title or one
     * language by lang_code, and the scalar subqueries in VALUES pull out its id. If a lookup
     * matches no row, the subquery yields NULL for that column. English rows copy default_title
     * rather than repeating it, so SERIES_2 gives 'SCP Series II'. Paths differ per site: series 2
     * is '/scp-list-2' for ru, '/lista-eng-2' for pl and '/scp-series-2' elsewhere, and series 1
     * has no numeric suffix.
     */
    val categoriesToLangs = """with
    -- categories
    SERIES_1 as (select * from article_category where default_title = 'SCP Series I'),
    SERIES_2 as (select * from article_category where default_title = 'SCP Series II'),
    SERIES_3 as (select * from article_category where default_title = 'SCP Series III'),
    SERIES_4 as (select * from article_category where default_title = 'SCP Series IV'),
    SERIES_5 as (select * from article_category where default_title = 'SCP Series V'),
    -- langs
    ruLang as (select * from langs where lang_code = 'ru'),
    enLang as (select * from langs where lang_code = 'en'),
    plLang as (select * from langs where lang_code = 'pl'),
    deLang as (select * from langs where lang_code = 'de'),
    frLang as (select * from langs where lang_code = 'fr'),
    itLang as (select * from langs where lang_code = 'it'),
    esLang as (select * from langs where lang_code = 'es'),
    ptLang as (select * from langs where lang_code = 'pt'),
    zhLang as (select * from langs where lang_code = 'zh')
insert
    into article_categories__to__langs(article_category_id, lang_id, title, site_url)
VALUES
    -- ru
    ((select id from SERIES_1), (select id from ruLang), 'Объекты I', '/scp-list'),
    ((select id from SERIES_2), (select id from ruLang), 'Объекты II', '/scp-list-2'),
    ((select id from SERIES_3), (select id from ruLang), 'Объекты III', '/scp-list-3'),
    ((select id from SERIES_4), (select id from ruLang), 'Объекты IV', '/scp-list-4'),
    ((select id from SERIES_5), (select id from ruLang), 'Объекты V', '/scp-list-5'),
    -- en
    ((select id from SERIES_1), (select id from enLang), (select default_title from SERIES_1), '/scp-series'),
    ((select id from SERIES_2), (select id from enLang), (select default_title from SERIES_2), '/scp-series-2'),
    ((select id from SERIES_3), (select id from enLang), (select default_title from SERIES_3), '/scp-series-3'),
    ((select id from SERIES_4), (select id from enLang), (select default_title from SERIES_4), '/scp-series-4'),
    ((select id from SERIES_5), (select id from enLang), (select default_title from SERIES_5), '/scp-series-5'),
    -- pl
    ((select id from SERIES_1), (select id from plLang), 'Lista angielska 1', '/lista-eng'),
    ((select id from SERIES_2), (select id from plLang), 'Lista angielska 2', '/lista-eng-2'),
    ((select id from SERIES_3), (select id from plLang), 'Lista angielska 3', '/lista-eng-3'),
    ((select id from SERIES_4), (select id from plLang), 'Lista angielska 4', '/lista-eng-4'),
    ((select id from SERIES_5), (select id from plLang), 'Lista angielska 5', '/lista-eng-5'),
    -- de
    ((select id from SERIES_1), (select id from deLang), 'SCP Serie 1', '/scp-series'),
    ((select id from SERIES_2), (select id from deLang), 'SCP Serie 2', '/scp-series-2'),
    ((select id from SERIES_3), (select id from deLang), 'SCP Serie 3', '/scp-series-3'),
    ((select id from SERIES_4), (select id from deLang), 'SCP Serie 4', '/scp-series-4'),
    ((select id from SERIES_5), (select id from deLang), 'SCP Serie 5', '/scp-series-5'),
    -- fr
    ((select id from SERIES_1), (select id from frLang), 'Liste de 001 à 999', '/scp-series'),
    ((select id from SERIES_2), (select id from frLang), 'Liste de 1000 à 1999', '/scp-series-2'),
    ((select id from SERIES_3), (select id from frLang), 'Liste de 2000 à 2999', '/scp-series-3'),
    ((select id from SERIES_4), (select id from frLang), 'Liste de 3000 à 3999', '/scp-series-4'),
    ((select id from SERIES_5), (select id from frLang), 'Liste de 4000 à 4999', '/scp-series-5'),
    -- it
    ((select id from SERIES_1), (select id from itLang), 'Serie SCP I', '/scp-series'),
    ((select id from SERIES_2), (select id from itLang), 'Serie SCP II', '/scp-series-2'),
    ((select id from SERIES_3), (select id from itLang), 'Serie SCP III', '/scp-series-3'),
    ((select id from SERIES_4), (select id from itLang), 'Serie SCP IV', '/scp-series-4'),
    ((select id from SERIES_5), (select id from itLang), 'Serie SCP V', '/scp-series-5'),
    -- es
    ((select id from SERIES_1), (select id from esLang), 'Serie SCP I', '/scp-series'),
    ((select id from SERIES_2), (select id from esLang), 'Serie SCP II', '/scp-series-2'),
    ((select id from SERIES_3), (select id from esLang), 'Serie SCP III', '/scp-series-3'),
    ((select id from SERIES_4), (select id from esLang), 'Serie SCP IV', '/scp-series-4'),
    ((select id from SERIES_5), (select id from esLang), 'Serie SCP V', '/scp-series-5'),
    -- pt
    ((select id from SERIES_1), (select id from ptLang), 'SCP Série 1', '/scp-series'),
    ((select id from SERIES_2), (select id from ptLang), 'SCP Série 2', '/scp-series-2'),
    ((select id from SERIES_3), (select id from ptLang), 'SCP Série 3', '/scp-series-3'),
    ((select id from SERIES_4), (select id from ptLang), 'SCP Série 4', '/scp-series-4'),
    ((select id from SERIES_5), (select id from ptLang), 'SCP Série 5', '/scp-series-5'),
    -- zh
    ((select id from SERIES_1), (select id from zhLang), 'SCP系列 1', '/scp-series'),
    ((select id from SERIES_2), (select id from zhLang), 'SCP系列 2', '/scp-series-2'),
    ((select id from SERIES_3), (select id from zhLang), 'SCP系列 3', '/scp-series-3'),
    ((select id from SERIES_4), (select id from zhLang), 'SCP系列 4', '/scp-series-4'),
    ((select id from SERIES_5), (select id from zhLang), 'SCP系列 5', '/scp-series-5');"""

    /**
     * Article categories, not included in original site
     */
    const val RATED_CATEGORY_ID = 1000000L
    /**
     * Interpolated into addRecentCategory as a quoted literal, so that script renders values
     * ('2000000', 'Most recent'); the localized rows later find this category by title, not by
     * this id.
     */
    const val RECENT_CATEGORY_ID = 2000000L
    /**
     * Interpolated into addReadCategory, which renders values ('3000000', 'Read articles').
     */
    const val READ_CATEGORY_ID = 3000000L
    /**
     * Interpolated into addFavoriteCategory, which renders values ('4000000', 'Favorite
     * articles').
     */
    const val FAVORITE_CATEGORY_ID = 4000000L

    /**
     * Used in two places: the insert in addRatedCategory and the MOST_RATED lookup in
     * addRatedCategoryToLang. Changing it therefore changes both, and the link rows still find the
     * category. It is the only one of these title constants visible outside the object.
     */
    const val RATED_CATEGORY_DEFAULT_TITLE = "Most rated"
    /**
     * Interpolated into addReadCategory, but addReadCategoryToLang matches the literal 'Read
     * articles' in its CATEGORY CTE. This constant and that literal must stay equal, or the lookup
     * finds no row and every inserted article_category_id becomes NULL.
     */
    private const val READ_CATEGORY_DEFAULT_TITLE = "Read articles"
    /**
     * Interpolated into addFavoriteCategory, while addFavoriteCategoryToLang matches the literal
     * 'Favorite articles'. The two must stay equal for the link rows to reach this category.
     */
    private const val FAVORITE_CATEGORY_DEFAULT_TITLE = "Favorite articles"

    /**
     * Writes the explicit id in quotes, so the statement reads values ('1000000', 'Most rated')
     * after interpolation. It must run before addRatedCategoryToLang, whose MOST_RATED lookup
     * needs this row to exist.
     */
    val addRatedCategory = """insert into article_category(id, default_title) 
values ('$RATED_CATEGORY_ID', '$RATED_CATEGORY_DEFAULT_TITLE');"""

    /**
     * Adds one localized row per language, nine in all, for the category inserted by
     * addRatedCategory, found through its default title. site_url is an empty string here, unlike
     * the series rows, which carry a list path. The English title equals the default title.
     */
    val addRatedCategoryToLang = """with
    -- categories
    MOST_RATED as (select * from article_category where default_title = '$RATED_CATEGORY_DEFAULT_TITLE'),
    -- langs
    ruLang as (select * from langs where lang_code = 'ru'),
    enLang as (select * from langs where lang_code = 'en'),
    plLang as (select * from langs where lang_code = 'pl'),
    deLang as (select * from langs where lang_code = 'de'),
    frLang as (select * from langs where lang_code = 'fr'),
    itLang as (select * from langs where lang_code = 'it'),
    esLang as (select * from langs where lang_code = 'es'),
    ptLang as (select * from langs where lang_code = 'pt'),
    zhLang as (select * from langs where lang_code = 'zh')
insert
    into article_categories__to__langs(article_category_id, lang_id, title, site_url)
VALUES
    ((select id from MOST_RATED), (select id from ruLang), 'Популярные', ''),
    ((select id from MOST_RATED), (select id from enLang), 'Most rated', ''),
    ((select id from MOST_RATED), (select id from plLang), 'Najwyżej ocenione', ''),
    ((select id from MOST_RATED), (select id from deLang), 'Best bewertete Seiten', ''),
    ((select id from MOST_RATED), (select id from frLang), 'SCP les mieux notés', ''),
    ((select id from MOST_RATED), (select id from itLang), 'Le Pagine Più Votate', ''),
    ((select id from MOST_RATED), (select id from esLang), 'Páginas Mejor Puntuadas', ''),
    ((select id from MOST_RATED), (select id from ptLang), 'Top SCPs traduzidos', ''),
    ((select id from MOST_RATED), (select id from zhLang), '最高评分的页面', '');"""

    /**
     * Unlike the other app-only categories, the title 'Most recent' is written inline with no
     * constant. addRecentCategoryToLang looks the row up by this same literal, so both strings
     * have to change together.
     */
    val addRecentCategory = """insert into article_category(id, default_title) 
values ('$RECENT_CATEGORY_ID', 'Most recent');"""

    /**
     * Nine rows, one per language, for the category that addRecentCategory created. The
     * MOST_RECENT CTE matches default_title 'Most recent', so this must run after that insert. As
     * with the other app-only categories, site_url is empty.
     */
    val addRecentCategoryToLang = """with
    -- categories
    MOST_RECENT as (select * from article_category where default_title = 'Most recent'),
    -- langs
    ruLang as (select * from langs where lang_code = 'ru'),
    enLang as (select * from langs where lang_code = 'en'),
    plLang as (select * from langs where lang_code = 'pl'),
    deLang as (select * from langs where lang_code = 'de'),
    frLang as (select * from langs where lang_code = 'fr'),
    itLang as (select * from langs where lang_code = 'it'),
    esLang as (select * from langs where lang_code = 'es'),
    ptLang as (select * from langs where lang_code = 'pt'),
    zhLang as (select * from langs where lang_code = 'zh')
insert
    into article_categories__to__langs(article_category_id, lang_id, title, site_url)
VALUES
    ((select id from MOST_RECENT), (select id from ruLang), 'Новые статьи', ''),
    ((select id from MOST_RECENT), (select id from enLang), 'Most recent', ''),
    ((select id from MOST_RECENT), (select id from plLang), 'Ostatnio stworzone', ''),
    ((select id from MOST_RECENT), (select id from deLang), 'Zuletzt erstellte Seiten', ''),
    ((select id from MOST_RECENT), (select id from frLang), 'Récemment créé', ''),
    ((select id from MOST_RECENT), (select id from itLang), 'Cambiamenti Recenti', ''),
    ((select id from MOST_RECENT), (select id from esLang), 'Recientemente Creados', ''),
    ((select id from MOST_RECENT), (select id from ptLang), 'Mais Recentemente Criadas', ''),
    ((select id from MOST_RECENT), (select id from zhLang), '最近新增的页面', '');"""

    /**
     * Uses both constants, giving values ('3000000', 'Read articles'). It must precede
     * addReadCategoryToLang, which looks the row up by that title.
     */
    val addReadCategory = """insert into article_category(id, default_title) 
values ('$READ_CATEGORY_ID', '$READ_CATEGORY_DEFAULT_TITLE');"""

    /**
     * The CATEGORY CTE matches 'Read articles' literally, not through READ_CATEGORY_DEFAULT_TITLE.
     * The nine VALUES rows pair that one category id with each language id and a translated title,
     * and leave site_url empty.
     */
    val addReadCategoryToLang = """with
    -- categories
    CATEGORY as (select * from article_category where default_title = 'Read articles'),
    -- langs
    ruLang as (select * from langs where lang_code = 'ru'),
    enLang as (select * from langs where lang_code = 'en'),
    plLang as (select * from langs where lang_code = 'pl'),
    deLang as (select * from langs where lang_code = 'de'),
    frLang as (select * from langs where lang_code = 'fr'),
    itLang as (select * from langs where lang_code = 'it'),
    esLang as (select * from langs where lang_code = 'es'),
    ptLang as (select * from langs where lang_code = 'pt'),
    zhLang as (select * from langs where lang_code = 'zh')
insert
    into article_categories__to__langs(article_category_id, lang_id, title, site_url)
VALUES
    ((select id from CATEGORY), (select id from ruLang), 'Прочитанные', ''),
    ((select id from CATEGORY), (select id from enLang), 'Read articles', ''),
    ((select id from CATEGORY), (select id from plLang), 'Przeczytane artykuły', ''),
    ((select id from CATEGORY), (select id from deLang), 'Gelesene Artikel', ''),
    ((select id from CATEGORY), (select id from frLang), 'Articles lus', ''),
    ((select id from CATEGORY), (select id from itLang), 'Articoli letti', ''),
    ((select id from CATEGORY), (select id from esLang), 'Artículos leídos', ''),
    ((select id from CATEGORY), (select id from ptLang), 'Leia artigos', ''),
    ((select id from CATEGORY), (select id from zhLang), '已读文章', '');"""

    /**
     * Renders values ('4000000', 'Favorite articles'). It has to run before
     * addFavoriteCategoryToLang, which finds the category by this default title.
     */
    val addFavoriteCategory = """insert into article_category(id, default_title) 
values ('$FAVORITE_CATEGORY_ID', '$FAVORITE_CATEGORY_DEFAULT_TITLE');"""

    /**
     * The CTE shares the name CATEGORY with addReadCategoryToLang. That causes no clash, because
     * each WITH clause is scoped to its own statement. The literal 'Favorite articles' must match
     * FAVORITE_CATEGORY_DEFAULT_TITLE for the nine rows to get a category id.
     */
    val addFavoriteCategoryToLang = """with
    -- categories
    CATEGORY as (select * from article_category where default_title = 'Favorite articles'),
    -- langs
    ruLang as (select * from langs where lang_code = 'ru'),
    enLang as (select * from langs where lang_code = 'en'),
    plLang as (select * from langs where lang_code = 'pl'),
    deLang as (select * from langs where lang_code = 'de'),
    frLang as (select * from langs where lang_code = 'fr'),
    itLang as (select * from langs where lang_code = 'it'),
    esLang as (select * from langs where lang_code = 'es'),
    ptLang as (select * from langs where lang_code = 'pt'),
    zhLang as (select * from langs where lang_code = 'zh')
insert
    into article_categories__to__langs(article_category_id, lang_id, title, site_url)
VALUES
    ((select id from CATEGORY), (select id from ruLang), 'Избранные статьи', ''),
    ((select id from CATEGORY), (select id from enLang), 'Favorite articles', ''),
    ((select id from CATEGORY), (select id from plLang), 'Ulubione artykuły', ''),
    ((select id from CATEGORY), (select id from deLang), 'Lieblingsartikel', ''),
    ((select id from CATEGORY), (select id from frLang), 'Articles préférés', ''),
    ((select id from CATEGORY), (select id from itLang), 'Articoli preferiti', ''),
    ((select id from CATEGORY), (select id from esLang), 'Artículos favoritos', ''),
    ((select id from CATEGORY), (select id from ptLang), 'Artigos favoritos', ''),
    ((select id from CATEGORY), (select id from zhLang), '最喜欢的文章', '');"""

    // Article types

    val addArticleTypes = """insert into article_types (enum_value, image_url)
VALUES ('NEUTRAL_OR_NOT_ADDED', '/image/article_type/not_add_big.png'),
       ('SAFE', '/image/article_type/safe_big.png'),
       ('EUCLID', '/image/article_type/euclid_big.png'),
       ('KETER', '/image/article_type/keter_big.png'),
       ('THAUMIEL', '/image/article_type/thaumiel_big.png'),
       ('NONE', '/image/article_type/none_big.png');"""

    /**
     * Inserts 54 translations, 6 types times 9 languages, after addArticleTypes has created the
     * type rows with their image paths. Each type CTE selects by enum_value, so these strings must
     * match those in addArticleTypes exactly, including 'NEUTRAL_OR_NOT_ADDED'. NONE gets an empty
     * title in every language. The zh rows reuse the English words, and some languages keep
     * Euclid, Keter and Thaumiel untranslated. Lookups that find no type or language yield NULL
     * ids for those rows.
     */
    val addArticleTypesTranslations = """with
    -- types
    NEUTRAL as (select * from article_types where article_types.enum_value = 'NEUTRAL_OR_NOT_ADDED'),
    SAFE as (select * from article_types where article_types.enum_value = 'SAFE'),
    EUCLID as (select * from article_types where article_types.enum_value = 'EUCLID'),
    KETER as (select * from article_types where article_types.enum_value = 'KETER'),
    THAUMIEL as (select * from article_types where article_types.enum_value = 'THAUMIEL'),
    NONE as (select * from article_types where article_types.enum_value = 'NONE'),
    -- langs
    ruLang as (select * from langs where lang_code = 'ru'),
    enLang as (select * from langs where lang_code = 'en'),
    plLang as (select * from langs where lang_code = 'pl'),
    deLang as (select * from langs where lang_code = 'de'),
    frLang as (select * from langs where lang_code = 'fr'),
    itLang as (select * from langs where lang_code = 'it'),
    esLang as (select * from langs where lang_code = 'es'),
    ptLang as (select * from langs where lang_code = 'pt'),
    zhLang as (select * from langs where lang_code = 'zh')
insert
into article_types__to__langs (article_type_id, lang_id, title)
values
    -- ru
    ((select id from NEUTRAL), (select id from ruLang), 'Не назначен или нейтрализован'),
    ((select id from SAFE), (select id from ruLang), 'Безопасный'),
    ((select id from EUCLID), (select id from ruLang), 'Евклид'),
    ((select id from KETER), (select id from ruLang), 'Кетер'),
    ((select id from THAUMIEL), (select id from ruLang), 'Таумиэль'),
    ((select id from NONE), (select id from ruLang), ''),
    -- en
    ((select id from NEUTRAL), (select id from enLang), 'Neutralized'),
    ((select id from SAFE), (select id from enLang), 'Safe'),
    ((select id from EUCLID), (select id from enLang), 'Euclid'),
    ((select id from KETER), (select id from enLang), 'Keter'),
    ((select id from THAUMIEL), (select id from enLang), 'Thaumiel'),
    ((select id from NONE), (select id from enLang), ''),
    -- pl
    ((select id from NEUTRAL), (select id from plLang), 'Zneutralizowane'),
    ((select id from SAFE), (select id from plLang), 'Bezpieczne'),
    ((select id from EUCLID), (select id from plLang), 'Euclid'),
    ((select id from KETER), (select id from plLang), 'Keter'),
    ((select id from THAUMIEL), (select id from plLang), 'Thaumiel'),
    ((select id from NONE), (select id from plLang), ''),
    -- de
    ((select id from NEUTRAL), (select id from deLang), 'Neutralisiert'),
    ((select id from SAFE), (select id from deLang), 'Sicher'),
    ((select id from EUCLID), (select id from deLang), 'Euclid'),
    ((select id from KETER), (select id from deLang), 'Keter'),
    ((select id from THAUMIEL), (select id from deLang), 'Thaumiel'),
    ((select id from NONE), (select id from deLang), ''),
    -- fr
    ((select id from NEUTRAL), (select id from frLang), 'Neutralisé'),
    ((select id from SAFE), (select id from frLang), 'Sûr'),
    ((select id from EUCLID), (select id from frLang), 'Euclide'),
    ((select id from KETER), (select id from frLang), 'Keter'),
    ((select id from THAUMIEL), (select id from frLang), 'Thaumiel'),
    ((select id from NONE), (select id from frLang), ''),
    -- it
    ((select id from NEUTRAL), (select id from itLang), 'Nessuna'),
    ((select id from SAFE), (select id from itLang), 'Safe'),
    ((select id from EUCLID), (select id from itLang), 'Euclid'),
    ((select id from KETER), (select id from itLang), 'Keter'),
    ((select id from THAUMIEL), (select id from itLang), 'Thaumiel'),
    ((select id from NONE), (select id from itLang), ''),
    -- es
    ((select id from NEUTRAL), (select id from esLang), 'Neutralizado'),
    ((select id from SAFE), (select id from esLang), 'Seguro'),
    ((select id from EUCLID), (select id from esLang), 'Euclid'),
    ((select id from KETER), (select id from esLang), 'Keter'),
    ((select id from THAUMIEL), (select id from esLang), 'Taumiel'),
    ((select id from NONE), (select id from esLang), ''),
    -- pt
    ((select id from NEUTRAL), (select id from ptLang), 'Neutralizado'),
    ((select id from SAFE), (select id from ptLang), 'Seguro'),
    ((select id from EUCLID), (select id from ptLang), 'Euclídeo'),
    ((select id from KETER), (select id from ptLang), 'Keter'),
    ((select id from THAUMIEL), (select id from ptLang), 'Thaumiel'),
    ((select id from NONE), (select id from ptLang), ''),
    -- zh
    ((select id from NEUTRAL), (select id from zhLang), 'Neutralized'),
    ((select id from SAFE), (select id from zhLang), 'Safe'),
    ((select id from EUCLID), (select id from zhLang), 'Euclid'),
    ((select id from KETER), (select id from zhLang), 'Keter'),
    ((select id from THAUMIEL), (select id from zhLang), 'Thaumiel'),
    ((select id from NONE), (select id from zhLang), '');"""
}
