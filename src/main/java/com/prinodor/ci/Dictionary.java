/*
 * Holds a static table of phrases in several languages and looks them up by their Chinese form.
 * Each row of sWord is one word or interface string, with English text in column 0 and Chinese in
 * column 1. translate scans the rows for a column-1 match and returns the entry at the requested
 * column index. It falls back to its input when the key is unknown or the row is too short for
 * that index. The table is the only state: it is shared statically and read on every call, and
 * nothing has to be set up before the first lookup.
 */
package com.prinodor.ci;

/**
 * Common Words---普通词汇
 * 
 */
public class Dictionary {
	/**
	 * Rows are matched only on column 1, so that column must be unique for a row to be reachable.
	 * The Dialogue row and the Expression row carry the same key, so the second can never be
	 * returned. Row length varies: the first rows carry thirteen columns, while later ones such as
	 * Word list and Time carry nine. A column index that is valid for one row may therefore be
	 * past the end of another. The array is static, non-final and mutable, so any code in the
	 * package that writes a cell changes every later translation.
	 */
	static String[][] sWord = {
			//English 英文
			{ "English","英语", "영어","英語",  "Anglais", "Englisch",   "Inglés" ,"английский"  ,"الإنجليزية" ,"Inglese" ,"Inglês" ,"अंग्रेज़ी","İngilizce"},
			//Chinese 汉语
			{ "Chinese","汉语", "중국의","中国語",  "chinois", "Chinesisch","chino" ,"китайский" ,"الصينية" ,"cinese"   ,"chinês","चीनी","Çin"},
			//Korean 韩语
			{ "Korean","韩语", "한국의","韓国語", "Corée", "Korean"  ,"coreano","корейский" , "كوري" ,"Korean","coreano","कोरियाई","Kore"},
			//Japanese 日语
			{ "Japanese language","日语",  "일본어" ,"日本語",  "langue japonaise","japanische Sprache","idioma japonés","Японский язык", "اللغة اليابانية" ,"lingua giapponese","língua japonesa" ,"जापानी भाषा","Japonca"},
			//French 法语
			{ "French language","法语",  "프랑스어","フランス語","langue française","Französisch Sprache" ,"idioma francés" ,"французский язык","اللغة الفرنسية" ,"lingua francese"    ,"língua francesa" ,"फ्रेंच भाषा","Fransızca dil"},
			//German 德语
			{ "German","德语",  "독일의" ,"ドイツ語" ,"allemand", "Deutsch"  ,"alemán" ,"немецкий","ألماني" ,"tedesco","alemão"  ,"जर्मन","Alman"},
			//Spanish 西班牙语
			{ "Spanish language","西班牙语",  "스페인어","スペイン語", "langue espagnole","spanischen Sprache","lengua española","испанского языка","اللغة الإسبانية" ,"lingua spagnola","língua espanhola","स्पेनिश भाषा","İspanyolca dil"},
			//Russian 俄语
			{ "Russian","俄语",  "러시아의" ,"ロシア","Russie"  ,"Russisch"  ,"ruso" ,"русский"  ,"الروسية" ,"russo"  ,"russo"  ,"रूसी"  ,"Rus"},
			//Arabic 阿拉伯
			{ "Arabic" ,"阿拉伯语","아라비아 말"  ,"アラビア語","arabe" ,"Arabisch"  ,"árabe" ,"арабский"  ,"العربية","arabo" ,"árabe" ,"अरबी भाषा","Arapça"},
			//Italian 意大利
			{ "Italian language","意大利语",  "이탈리아어" ,"伊語","langue italienne","italienischen Sprache","lengua italiana" ,"итальянского языка","اللغة الإيطالية","lingua italiana" ,"língua italiana","इतालवी भाषा","İtalyanca dil"},
			//Portuguese 葡萄牙
			{ "Portuguese","葡萄牙语",  "포르투갈의" ,"ポルトガル語","Portugais","Portugiesisch","portugués" ,"португальский","البرتغالية" ,"portoghese" ,"português","पुर्तगाली","Portekizce"},
			//Hindi 印地语
			{ "Hindi","印地语",  "힌디 어","ヒンディー語" ,"Hindi" ,"Hindi" ,"hindi" ,"хинди" ,"هندي" ,"Hindi","hindi" ,"हिंदी","Hintçe"},
			//Turkish 土耳其
			{ "Turkish language","土耳其语",  "터키어","トルコ語","langue turque","türkischer Sprache","lengua turca" ,"турецком языке","اللغة التركية","lingua turca","língua turca","तुर्की भाषा","Türk dili"},
			//Common Words---普通词汇
			//Alphabet
			{ "Alphabet","拼音",  "알파벳","假名",  "alphabet",  "Alphabet","alfabeto" ,"алфавит" ,"الأبجدية" ,"alfabeto","alfabeto","वर्णमाला","alfabe"},
			//Vocabulary
			{ "Vocabulary","词汇",  "어휘","語彙",  "vocabulaire", "Wortschatz","vocabulario"  ,"словарь" , "مفردات اللغة"  ,"Vocabolario","vocabulário" ,"शब्दावली","kelime hazinesi"},
			//Dialogue 对话
			{ "Dialogue","对话",  "대화","対話", "dialogue", "Dialogue","diálogo", "диалог" ,"حوار"  ,"dialogo", "diálogo"  ,"बातचीत","diyalog"},
			//Grammar 语法
			{ "Grammar","语法",  "문법" ,"文法" , "grammaire", "Grammatik"  ,"gramática","грамматика" ,"قواعد" ,"grammatica", "gramática"  ,"व्याकरण","dilbilgisi"},
			//Read 阅读
			{ "Read","阅读",  "읽기" ,"リード", "lire", "lesen","leer" ,"читать" ,"قرأ" ,"Leggi", "ler",    "पढ़ना", "okumak"},
			//Hearing 听力
			{ "Hearing","听力",  "듣기","聴力", "audition", "Hören","audición","слух" ,"جلسة"  ,"udienza" ,"audição","सुनवाई","işitme"},
			//Expression 言语表达
			{ "Dialogue","对话",  "대화","対話", "dialogue", "Dialogue","diálogo", "диалог" ,"حوار"  ,"dialogo", "diálogo"  ,"बातचीत","diyalog"},
			//Translate 翻译
			{ "Translate","翻译",  "번역","翻訳", "traduction", "Übersetzung","traducción" ,"перевод",  "ترجمة" ,"traduzione", "tradução"    ,"अनुवाद","çeviri" },
			//**1.Game 游戏
			{ "Game","游戏",  "경기" ,"ゲーム", "jeu",  "Spiel" ,"juego" ,"игра"  ,"لعبة" ,"gioco","jogo" ,"खेल","oyun"},
			//Options 设置
			{ "Options","设置", "설정","オプション", "options",  "Optionen"  ,"opciones","опции" ,"نصب" ,"impostare","estabelecer","सेट करें","kurmak"},
			//Help 帮助
			{ "Help","帮助", "도움","役立つ", "Aide", "Hilfe" ,"ayudar","помощь" ,"مساعدة"  ,"Aiuto" ,"ajudar" ,"मदद","Yardım"},
			//Broadcast 广播
			{ "Broadcast","广播",  "방송국","放送", "radiodiffusion", "Fernsehstation","emisora" ,"радиостанция" ,"محطة البث"  ,"Broadcast"  ,"rádio","प्रसारण स्टेशन","radyo"},
			//Music 音乐
			{ "Music","音乐",  "음악","音楽", "Musique","Musik"  ,"música","музыка" ,"موسيقى" ,"musica","música" ,"संगीत","müzik"},
			//**2.Fruit 水果
			{ "Fruit","水果",  "과일","フルーツ", "fruit", "Obst"  ,"fruta","фрукты" ,"فاكهة"  ,"frutta", "fruto","फल","meyve" },
			//Animal 动物
			{ "Animal","动物",  "동물","動物", "animaux", "Tiere"  ,"animal","животное" ,"حيوان" ,"Animal","animal","पशु","hayvan"},
			//Profession 职业
			{ "Profession","职业",  "직업","職業", "profession", "Beruf"  ,"profesión","профессия" ,"مهنة" ,"professione","profissão","व्यवसाय","meslek"},
			//Color 颜色
			{ "Color","颜色",  "색","色", "Couleur", "Farbe" ,"color" ,"цвет"  ,"اللون"  ,"Colore", "cor","रंग","renk"},
			//**3.Body 身体
			{ "Body","身体",  "몸","ボディ", "corps", "Körper"  ,"cuerpo","тело" ,"هيئة" ,"corpo", "corpo","शरीर","vücut"},
			//Seasoning 佐料
			{ "Seasoning","佐料",  "양념","調味料", "assaisonnement", "Würze"  ,"condimento",  "приправа" ,"توابل" ,"condimento", "tempero","मसाला","baharat"},
			//Word list 单词表
			{ "Word list","单词表",  "단어장","単語帳", "liste de mots", "Wortliste" ,"lista de palabras","список слов" ,"قائمة الكلمات"},
			//Time 时间
			{ "Time","时间",  "시간","時間", "temps", "Zeit" ,"tiempo","время" ,"الوقت"},
			//Room 空间
			{ "Room","空间",  "방","部屋", "pièce", "Zimmer" ,"habitación","комната" ,"غرفة"},
			//Substance 物质
			{ "Substance","物质",  "물질","物質", "substance", "Stoff" ,"sustancia","вещество" ,"مادة"},
			//Number 数字
			{ "Number","数字",  "숫자","数字", "nombre", "Zahl" ,"número","число" ,"رقم"},
			//Country 国家
			{ "Country","国家",  "나라","国", "pays", "Land" ,"país","страна" ,"بلد"},
			//Exercise 练习
			{ "Exercise","练习",  "운동","行使", "Exercice" ,"ausüben" ,"ejercer","осуществлять" ,"ممارسة","esercitare" ,"exercer" ,"व्यायाम","egzersiz"},
			//Exchange 交换
			{ "Exchange","交换",  "교환","交換", "échange", "Austausch" ,"intercambio",  "обмен"  ,"تبادل"  ,"scambio","troca" ,"विनिमय","değiştirme"},
			//Greetings 问候语
			{ "Greetings ","问候语",  "인사말","拝啓", "salutations", "Gruß","saludos","Приветствия","تحيات"},
			//Asking Directions 打听情况和问路
			{ "Asking Directions ","打听情况和问路",  "방향을 요구","行き方質問", "demander Itinéraire" ,"Preisvorstellung Wegbeschreibung"  ,"Preguntar llegar","спрашивая"    , "يسأل الاتجاهات"},
			//Asking About The Address 询问地址
			{ "Asking About The Address ","询问地址",  "주소 정보 요청","アドレスについての質問", "Demander sur l'adresse", "Fragen über die Adresse","Preguntar por la Dirección","Запрашиваемая об адресе","يسأل عن العنوان"},
			//Countries And Nationalities 国家和国籍
			{ "Countries And Nationalities ","国家和国籍",  "국가와 민족","国や国籍", "Les pays et les nationalités", "Länder und Nationalitäten","Países y nacionalidades","Стран и национальностей","البلدان والجنسيات"},
			//Geography And Land Features 地理和地貌
			{ "Geography And Land Features ","地理和地貌",  "지리 토지 특징","地理や土地の特長", "Géographie et aménagement des terres" ,"Geographie und Land Eigenschaften" ,"Geografía y Características del terreno"   ,"Географии и природопользования Особенности"    , "الجغرافيا والميزات لاند"},
			//Talking About The Weather 谈论天气
			{ "Talking About The Weather","谈论天气",  "날씨에 대한 이야기" ,"天気の話",    "Parler de la météo" ,"Reden über das Wetter" ,"Hablar del tiempo","Говорить о погоде"  ,"الحديث عن الطقس"},
			//Identifying Objects 辨别物品
			{ "Identifying Objects ","辨别物品",  "식별 개체","オブジェクトの識別",  "Identifier des objets" ,"Identifizieren von Objekten","Identificación de objetos"  ,"идентификация объектов"  , "كائنات تحديد"},
			//*1.About Belongings 关于所有物
			{ "About Belongings ","关于所有物",  "소지품","所持品について",  "À propos de Belongings" ,"Über Belongings"  ,"Acerca de Pertenencias"  ,"О Вещи","حول المتعلقات"},
			//*2.Measuring And Comparing 形容物品、度量、比较
			{ "Measuring And Comparing ","形容物品、度量、比较",  "측정 및 비교","測定との比較", "Mesurer et comparer",  "Messen und Vergleichen" ,"Medir y comparar",   "Измерение и сравнение","قياس ومقارنة"},
			//*3.Talking About Objects 谈论事物
			{ "Talking About Objects ","谈论事物",  "개체에 대한 이야기",     "オブジェクトについて話す", "Parler Objets" ,"Talking About Objekte" ,"Hablando de objetos"   ,"Идет об объектах"  , "نتحدث عن كائنات"},
			//*1.Year, Month And Day 年、月、日
			{ "Year, Month And Day ","年、月、日",  "년, 월, 일","年、月、日", "Année, mois et jour","Jahr, Monat und Tag","Año, mes y día",  "Год, месяц и день","السنة والشهر واليوم"},
			//*2.Talking About Time 叙述时间
			{ "Talking About Time ","叙述时间",  "시간에 대한 이야기", "時間の話", "Parler About Time"  ,"Reden About Time" , "Talking About Time","Говоря о времени"  , "الحديث عن الوقت"},
			//*3.About Dates 关于日期
			{ "About Dates ","关于日期",  "날짜에 대한","日付について",  "À propos des dates"  ,"Über Termine" ,"Acerca de las fechas","о датах"  , "حول التواريخ"},
			//*1.Identifying People 辨别身份
			{ "Identifying People ","辨别身份",  "식별 명", "特定の人々",  "l'identification des personnes" ,"Identifizierung von Personen","Identificación de Personas",  "выявление лиц,",  "تحديد الأشخاص"},
			//*2.About Introduction 关于介绍
			{ "About Introduction ","关于介绍",  "에 관하여 소개", "についてはじめに", "À propos Présentation" ,"Über Einführung" ,"Acerca Introducción","О введении"  , "حول مقدمة"},
			//*3.Expression In Class 课堂用语
			{ "Expression In Class ","课堂用语",  "클래스에서 표현", "クラス内での発現", "Expression En classe" ,"Expression in der Klasse","Expresión en clase","Выражение в классе"  ,"التعبير في فئة"},
			//*4.About Visits 关于拜访
			{ "About Visits ","关于拜访",  "방문에 관하여", "訪問について","sur les visites", "Über Besuche" ,"Acerca de Visitas", "о визитах"  ,"حول الزيارات"},
			//*5.About Language 关于语言
			{ "About Language ","关于语言",  "언어에 대한", "言語について","À propos de Langue" ,"Über Sprache", "Acerca Idioma",  "О языке"  ,"حول اللغة"},
			//*6.Talking About Activities 谈论活动
			{ "Talking About Activities ","谈论活动",  "활동에 대한 이야기", "活動について話す", "Parler Activités", "Talking About Aktivitäten" ,"Hablando de Actividades",  "Говоря о деятельности"  ,"نتحدث عن الأنشطة"},
			//*7.About Age 关于年龄
			{ "About Age ","关于年龄",  "나이",  "年齢について", "À propos Age", "Über Alter", "Acerca de edad",  "о возрасте" ,"حول العمر"},
			//*8.Talking About Daily Activities 谈论日常生活
			{ "Talking About Daily Activities ","谈论日常生活",  "일상 생활에 대한 이야기",  "毎日の活動について話す",
					"Parler des activités quotidiennes", "Talking About Tägliche Aktivitäten", "Hablando de las actividades diarias",
					"Говоря о повседневной деятельности", "نتحدث عن الأنشطة اليومية" },
			//*9.Talking About Yesterday 谈论昨天的事
			{ "Talking About Yesterday ","谈论昨天的事",  "어제에 대한 이야기", "昨日の話", "Parler Hier"  ,"Talking About Gestern" ,"Hablando de Ayer",  "Говорил вчера"  ,"نتحدث عن يوم أمس"},
			//*10.Talking With Friends 与朋友聊天
			{ "Talking With Friends ","与朋友聊天",  "친구들과 대화 나누기","友達と話すこと", "Parler à des amis" ,"Gespräche mit Freunden"  ,"Hablar con los amigos"  ,"Беседами с друзьями" , "الحديث مع الأصدقاء" },
			//*11.Talking About The Past 谈论过去
			{ "Talking About The Past ","谈论过去",  "과거에 대한 이야기", "過去の話", "Parler au passé" ,"Reden über die Vergangenheit" ,"Hablar sobre el pasado" , "Говоря о прошлом"  , "الحديث عن الماضي"},
			//*12.Asking Questions 提问题
			{ "Asking Questions ","提问题",  "질문","質問をする", "poser des questions", "Fragen stellen" ,"Hacer preguntas", "Как задавать вопросы"  ,"طرح الأسئلة"},
			//*13.Asking For Help 寻求帮助
			{ "Asking For Help ","寻求帮助",  "도움을 요청","ヘルプを求めて", "Demander de l'aide"  ,"Bitte um Hilfe" ,"Pedir ayuda" , "Просьба о помощи"  ,"طلب المساعدة"},
			//*14.About Marriage 关于婚姻
			{ "About Marriage ","关于婚姻",  "결혼에 관하여",  "結婚について", "À propos de Mariage", "Über Heirat", "Acerca de Matrimonio"  ,"О браке" ,"عن الزواج"},
			//*15.Talking About Neighbors And Friends 谈论邻居和朋友
			{ "Talking About Neighbors And Friends ","谈论邻居和朋友",  "이웃과 친구에 대한 이야기","近所の人や友達の話",
					"Parler de voisins et amis", "Talking About Nachbarn und Freunde", "Hablando de vecinos y amigos",
					"Говоря о соседи и друзья" ,"الحديث عن الجيران والأصدقاء"},
			//*16.Planning The Future 计划将来
			{ "Planning The Future ","计划将来",  "미래 계획",   "将来の計画", "Planifier l'avenir", "Planung der Zukunft", "Planificar el futuro",  "Планирование будущего"  ,"التخطيط للمستقبل"},
			//*17.About Sickness 关于生病
			{ "About Sickness ","关于生病",  "질병에 대한", "病気について", "À propos maladie", "Über Sickness" ,"Acerca de enfermedad"  ,"о болезнях" ,"حول المرض"},
			//*18.Talking About Habits 谈论习惯
			{ "Talking About Habits ","谈论日常生活习惯",  "습관에 대해 이야기", "習慣について話す", "Parler sur les habitudes", "Talking About Habits", "Hablando de hábitos", "Говоря о привычках"  ,"نتحدث عن عادات"},
			//*19.Asking For Other’s Opinions 询问别人的意见
			{ "Asking For Other’s Opinions ","询问别人的意见",  "의 다른 의견을 요청","の他の意見を求め",
					"Asking For d'autres opinions", "Asking For anderen Meinungen", "Preguntar ante las opiniones",
					"Обращение за мнения других","يسأل عن آراء الآخرين في"},
			//*20.Making Plans 订计划
			{ "Making Plans ","订计划",  "계획 만들기", "計画を立てる", "Making Plans", "Making Plans", "Haciendo planes", "Making Plans" ,"وضع خطط"},
			//*21.About Decisions 关于决定
			{ "About Decisions ","关于决定",  "결정에 대한",  "決定について", "À propos de décisions", "Über Beschlüsse", "Acerca de Decisiones",  "О решениях"  ,"حول قرارات"},
			//Traveling 旅游
			{ "Traveling ","旅游",  "여행", "旅行", "voyages" ,"Reise" ,"viajes" ,  "путешествие" ,"مسافر"},
			//About Shopping 关于购物
			{ "About Shopping ","关于购物",  "쇼핑에 대해", "ショッピングについて", "Sur le shopping", "Über den", "Acerca de Mi",  "о покупках"  , "حول التسوق"},
			//In The Restaurant 餐馆进餐
			{ "In The Restaurant ","餐馆进餐","레스토랑", "レストランで", "Dans le restaurant" ,"Im Restaurant" ,"En el restaurante"   ,"В ресторане"  , "في المطعم"},
			//*1.About Evening Entertainment 关于夜生活
			{ "About Evening Entertainment ","关于夜生活","에 대한 이브닝 엔터테인먼트", "についてイブニングエンターテイメント",
					"À propos de Soirée Divertissement", "Über Abend Unterhaltung", "Acerca de diversión nocturna",
					"О Вечерние развлечения"  ,"حول ترفيه مسائي"},
			//*2.Appointments 约会
			{ "Appointments ","约会",  "약속", "予定", "rendez-vous", "Ausstattung" ,"Nombramientos", "Назначения" ,"التعيينات"},
			//*3.Seeing A Doctor 看医生
			{ "Seeing A Doctor ","看医生","의사를보고", "医者を見て", "Voir un médecin", "Einen Arzt zu sehen", "Al ver a un doctor" ,
					"В кабинете у врача"  ,"رؤية الطبيب"},
			//*4.Making A Phonecall 打电话
			{ "Making A Phonecall ","打电话","phonecall를 만들기", "のPhoneCallを作る",
					"Faire un appel téléphonique", "Einen Telefonanruf", "Hacer una llamada", "Создание Phonecall"  ,"جعل اتصال هاتفي"},
			//*5.About Mail 关于邮政
			{ "About Mail ","关于邮政",  "메일에 대한", "メールについて", "A propos de Courrier" ,"Über E-Mail" ,
					"Acerca de correo", "О почте","حول البريد"},
			//*6.Talking About Feelings 叙述感受
			{ "Talking About Feelings ","叙述感受","정서에 대한 이야기", "気持ちを話す", "Parler de ses sentiments",
					"Reden über Gefühle", "Hablar sobre los sentimientos", "Говоря о чувствах" ,"الحديث عن المشاعر"},
			//*7.Looking For A House 寻找住房
			{ "Looking For A House ","寻找住房",  "집 찾는","ハウス探し", "Vous cherchez une maison",
					"Suche nach einem Haus", "Buscar vivienda" ,"Глядя на дом","تبحث عن منزل"},
			//*8.Talking About Dressing 谈论衣着
			{ "Talking About Dressing ","谈论衣着",  "드레싱에 대한 이야기", "ドレッシングの話", "Parler Dressing", "Talking About Dressing",
					"Hablando de Vestir", "Говоря о Гардеробная", "الحديث عن خلع الملابس" },
			//*9.Expressing Different Opinions 表达不同的观点
			{ "Expressing Different Opinions ","表达不同的观点",  "다른 의견을 표현","異なる意見を表明", "Exprimer des opinions",
					"Ausdruck unterschiedliche Meinungen", "Expresan diferentes opiniones", "Выражая различные мнения" ,"التعبير عن آرائهم المختلفة"},
			//*10.About Things In The future 考虑将来可能从事的活动
			{ "About Things In The future ","考虑将来可能从事的活动",  "미래의 일들에 대해","今後のことについて", "À propos de choses à l'avenir",
					"Über Dinge in der Zukunft", "Acerca de las cosas en el futuro", "О вещах в будущем",
					"عن الأشياء في المستقبل"},
			//*11.Things That Might Have Happened 可能发生的事
			{ "Things That Might Have Happened ","可能发生的事",  "일어날 수 있음 것들","起こったかもしれないもの",
					"Choses qui aurait pu se passer", "Things That Happened haben könnte", "Las cosas que podría haber ocurrido",
					"Вещи, которые могли произойти" ,"أشياء يمكن أن يكون قد حدث"},
			//*12.Talking About Likes And Dislikes 询问喜欢和不喜欢的事
			{ "Talking About Likes And Dislikes ","询问喜欢和不喜欢的事",  "좋고 싫음에 대한 이야기","好き嫌いの話", "Parler de goûts et dégoûts",
					"Talking About Vorlieben und Abneigungen", "Hablar de gustos y disgustos",
					"Говоря о симпатиях и антипатиях","الحديث عن الحب و الكراهية"},
			//*13.Putting Forward Your Own Opinions 提出自己的想法
			{ "Putting Forward Your Own Opinions ","提出自己的想法",  "당신의 자신의 의견을 전달 넣기","あなた自身の意見を前方に置く", "Mettre en avant vos propres opinions",
					"Putting uns Ihre eigene Meinung", "Plantear sus propias opiniones", "Выдвигая свое собственное мнение" ,"طرح آرائك"},
			//*14.Asking For Help 请别人帮忙
			{ "Asking For Help ","请别人帮忙",  "도움을 요청","ヘルプを求めて", "Demander de l'aide" ,"Bitte um Hilfe"   ,"Pedir ayuda", "Просьба о помощи"   ,"طلب المساعدة"},
			//*15.Getting Ready For A Journey 准备旅行
			{ "Getting Ready For A Journey ","准备旅行",  "여행을위한 준비","旅の準備", "Se préparer pour un voyage",
					"Vorbereitungen für eine Reise bereit", "Preparándose para un viaje", "Подготовка к путешествию",
					"يستعد لرحلة" },
			//*16.School And Education 学校和教育
			{ "School And Education ","学校和教育",  "학교 및 교육","学校と教育", "L'école et l'éducation",
					"Schule und Bildung", "Educación escolar" ,"Школа и образование"  ,"المدرسة والتعليم"},
			//*17.About Jobs 关于工作
			{ "About Jobs ","关于工作",  "채용 정보","ジョブズについて", "À propos de Jobs" ,"Über Jobs"  ,"Acerca de los trabajos"  ,"О Вакансии","عن وظائف"},
			//*18.Farms And Factories 农场和工厂
			{ "Farms And Factories ","农场和工厂",  "농장과 공장","農場や工場", "Fermes et des usines",
					"Bauernhöfe und Fabriken", "Granjas y fábricas", "Фермы и фабрики" ,"المزارع والمصانع"},
			//*19.About Hobbies 关于爱好
			{ "About Hobbies ","关于爱好",  "취미에 대한","趣味について", "À propos de Loisirs" ,"Über Hobbies"  ,"Acerca de Aficiones"  ,"о хобби", "حول الهوايات"},
			//*20.Recreational Activities 文体活动
			{ "Recreational Activities ","文体活动",  "여가 활동","レクリエーション活動", "Activités de loisirs",
					"Freizeitaktivitäten", "Actividades Recreativas", "рекреационной деятельности" ,"الأنشطة الترفيهية"},
			//*21.About Newspapers And Magazines 关于报纸杂志
			{ "About Newspapers And Magazines ","关于报纸杂志",  "신문과 잡지에 대한","新聞や雑誌について", "À propos des journaux et magazines",
					"Über Zeitungen und Zeitschriften", "Acerca de periódicos y revistas", "О газетах и \u200b\u200bжурналах" ,"عن الصحف والمجلات"},
			//22.Radio And TV 收音机和电视机
			{ "Radio And TV ","收音机和电视机",  "라디오 및 TV","ラジオやテレビ", "Radio et télévision" ,"Radio und TV","Radio y TV" ,"Радио и телевидения" ,"الإذاعة والتلفزيون"},
			//*23.About Music And Literature 关于音乐和文学
			{ "About Music And Literature ","关于音乐和文学",  "음악과 문학에 대한","音楽と文学について", "A propos de musique et la littérature",
					"Über Musik und Literatur", "La música y la literatura", "О музыке и литературе" ,"حول الموسيقى والأدب"},
			//24.Construction And Industry 施工
			{ "Construction And Industry","施工",  "건설 산업", "建設と産業", "Construction et l'industrie",
					"Bau und Industrie", "Construcción y la industria" ,"Строительства и промышленности" ,"إنشاء والصناعة"},
			//选择母语界面的各项文字	
			//Please select your mother tongue.
			{ "Please select your mother tongue.","请选择你的母语",  "모국어를 선택하십시오.","あなたの母国語を選択してください。","S'il vous plaît choisir votre langue maternelle",
					"Bitte wählen Sie Ihre Sprache" ,"Por favor seleccione su idioma materno." ,"Пожалуйста, выберите ваш родной язык",
					"الرجاء اختيار لغتك الأم"},
			//Select the language which you want to learn.
			{ "Select the language which you want to learn.","选择你要学习的语言",
					"당신이 배우고 싶은 언어를 선택하십시오.","あなたが学びたい言語を選択してください。","Choisissez la langue que vous voulez apprendre",
					"Wählen Sie die gewünschte Sprache zu lernen" ,"Por favor seleccione el idioma que desea aprender.","Выберите язык, который вы хотите узнать,"
					,"اختيار اللغة التي تريد أن تتعلم"},
			//Test TTS Voice:
			{ "Test TTS Voice:","测试TTS语音:",                  "시험 TTS 음성:","テストTTS音声:","Test de voix TTS","Test-TTS-Stimme","Voz TTS de prueba","Испытание голос TTS",
				"اختبار TTS صوت"},
			{ "Do one thing at a time, and do well.","人之初,性本善,性相近,习相远。",
				"슬픔을 나누면 반으로 되지만,기쁨을 나누면 배가된다.",
				"成功している人はみな、途中であまり道を変えていない。いろんな困難があっても志を失わず、最後までやり遂げた人が概して成功している。",
				"Avec\u00a0le\u00a0temps\u00a0et\u00a0la\u00a0patience\u00a0on\u00a0vient\u00a0à\u00a0bout\u00a0de\u00a0tout","Der Klügere gibt nach.","Hay tres tipos de personas: los que saben contar y los que no.","Век живи, век учись",".الفاشلون قسمان: قسم عمل دون أن بفكر، والآخر فكر دون أن يفعل"},
			{ "Previous", "返回",                  "반환", "戻す", "retour", "Rückkehr", "volver","возврат","عودة" },
			{ "Next","下一步", "다음",	"次の",	"Suivant",	"Weiter","próximo",	"следующий","التالي" },
			{ "Finish", "完成", "완료", "完了", "compléter", "vervollständigen", "completar", "полный","كامل"},
			{ "I heard the voice","能听到语音", "당신은 목소리를들을 수 있습니다",	"声を聞くことができます",	"Peut entendre la voix",	"Kann die Stimme zu hören","Se puede escuchar la voz","Можете услышать голос","يمكن سماع صوت"},
			{ "hear nothing","没有听到语音",	"이들을 수 없습니다",	"それは聞くことはできません",	"Je n'ai pas entendu la voix",	"Haben Sie nicht hören, die Stimme","No se oye la voz","Не слышал голос","لم نسمع صوت"},
			{ "Test","测试",	"테스트",	"テスト",	"Test",	"Test",	"prueba","тест","اختبار" },
			{ "","",	"",	"",	"",	"",	"","",""},
	};
	/**
	 * 根据中文词条查找指定语言的译文
	 * 
	 * @param Str 中文词条
	 * @param LanguageId 目标语言在词条中的下标
	 * @return 译文; 没有找到或该语言没有译文时返回原字符串
	 */
	public static String translate(String  Str ,int LanguageId) {
		//按照sWord来进行查找.
		for ( int i= 0; i < sWord.length;++i)
		{ 
			// Str.equals is called on the argument, so a null Str throws NullPointerException at
			// the first row instead of returning null. Matching is exact and case-sensitive, with
			// no trimming. A key with extra spaces or different punctuation is treated as unknown,
			// and the loop falls through to return the input unchanged. Only column 1 is compared,
			// so passing English text finds nothing. For example, translate("Options", 0) matches
			// no row and returns "Options" exactly as given.
			if (Str.equals(sWord[i][1]))
			{
				// 部分词条的语言数量较少, 越界时保留原字符串
				if (LanguageId >= 0 && LanguageId < sWord[i].length)
				{
					// The column index chooses the language. translate("设置", 0) matches the
					// Options row and returns "Options", while translate("设置", 1) returns the key
					// itself. translate("时间", 11) finds the Time row, but its nine columns stop at
					// index 8, so the guard above leaves "时间" in place. A negative index is
					// skipped by the same guard, so the key comes back unchanged.
					Str=sWord[i][LanguageId];
				}
				// Stopping at the first match means the earliest row wins when a key is repeated,
				// and later rows with the same Chinese text are shadowed. The break also matters
				// because Str has just been overwritten. Without it, the translated value would go
				// on being compared against the remaining rows' column 1 and could be replaced
				// again if it happened to equal a later key.
				break;
			}
		}
		// When the method returns, the result is either the translation, if the key and column
		// both exist, or the caller's own argument. Callers therefore cannot tell a missing entry
		// from a translation that happens to equal the key. Each call scans the table from the
		// first row, so lookup cost grows with the number of rows, and keys near the end of the
		// table take the longest to find.
		return Str;
	}
}
