/*
 * Shows a list of sentence categories where each row's title is in the learner's second language
 * and its subtitle is in the mother language. Both languages are column indices read from the
 * "YaYa" shared preferences. onCreate reads those indices, builds mData through getData, and
 * attaches MyAdapter. When the user taps a row title, getView's listener saves the row as a
 * 1-based "DocId" preference and opens Yasp. The indices must be read before getData runs, and
 * mData must be filled before the adapter is attached, because getData reads the indices and
 * getCount reads mData.
 */
package com.prinodor.ci;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.os.Environment;
import android.speech.tts.TextToSpeech;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The inner adapter reads mData and sJuType through this outer instance, so those fields are
 * shared state between onCreate, getData and every getView call.
 */
public class Yaju extends Activity implements TextToSpeech.OnInitListener{

	/**
	 * Holds one map per category row, with the keys "img", "title" and "info". onCreate builds it
	 * once, and MyAdapter reads it only by position, so list index i must stay aligned with row i
	 * of sJuType.
	 */
	private List<Map<String, Object>> mData;
	/**
	 * These are column indices into sJuType and sLanguageName. Each defaults to 0 when the
	 * preference is absent and must lie in 0..8, because every row has nine columns; any other
	 * value makes the array lookups throw ArrayIndexOutOfBoundsException.
	 */
	private int iLanguage2Id, iLanguageMotherId;
	private TextView txtLanguage2;
	public MyAdapter adapter;
	public SQLiteDatabase db;

	public final String DATABASE_FILENAME = "YaCi_En.db";
	/**
	 * This field initializer runs when the activity object is constructed, before onCreate, so it
	 * captures the external storage path at that moment.
	 */
	public final String DATABASE_PATH = Environment.getExternalStorageDirectory().getAbsolutePath();
 
	// One row per sentence category, one column per language (same order as sLanguageName)
	private String[][] sJuType = new String[][] { 
			{ "Greetings ","问候语", "인사말", "拝啓", "salutations", "Grüß", "saludos", "Приветствия", "تحيات" }, 
			{ "Asking Directions ","打听情况和问路", "방향을 요구", "行き方質問", "demander Itinéraire", "Preisvorstellung Wegbeschreibung", "Preguntar llegar", "спрашивая", "يسأل الاتجاهات" }, 
			{ "Asking About The Address ","询问地址", "주소 정보 요청", "アドレスについての質問", "Demander sur l'adresse", "Fragen über die Adresse", "Preguntar por la Dirección", "Запрашиваемая об адресе", "يسأل عن العنوان" }, 
			{ "Countries And Nationalities ","国家和国籍", "국가와 민족", "国や国籍", "Les pays et les nationalités", "Länder und Nationalitäten", "Países y nacionalidades", "Стран и национальностей", "البلدان والجنسيات" }, 
			{ "Geography And Land Features ","地理和地貌", "지리 토지 특징", "地理や土地の特長", "Géographie et aménagement des terres", "Geographie und Land Eigenschaften", "Geografía y Características del terreno", "Географии и природопользования Особенности", "الجغرافيا والميزات لاند" }, 
			{ "Talking About The Weather","谈论天气", "날씨에 대한 이야기", "天気の話", "Parler de la météo", "Reden über das Wetter", "Hablar del tiempo", "Говорить о погоде", "الحديث عن الطقس" }, 
			{ "Identifying Objects ","辨别物品", "식별 객체", "オブジェクトの識別", "Identifier des objets", "Identifizieren von Objekten", "Identificación de objetos", "идентификация объектов", "كائنات تحديد" }, 
			{ "About Belongings ","关于所有物", "소지품", "所持品について", "À propos de Belongings", "Über Belongings", "Acerca de Pertenencias", "О Вещи", "حول المتعلقات" }, 
			{ "Measuring And Comparing ","形容物品、度量、比较", "측정 및 비교", "測定との比較", "Mesurer et comparer", "Messen und Vergleichen", "Medir y comparar", "Измерение и сравнение", "قياس ومقارنة" }, 
			{ "Talking About Objects ","谈论事物", "개체에 대한 이야기", "オブジェクトについて話す", "Parler Objets", "Talking About Objekte", "Hablando de objetos", "Идет об объектах", "نتحدث عن كائنات" }, 
			{ "Year, Month And Day ","年、月、日", "년, 월, 일", "年、月、日", "Année, mois et jour", "Jahr, Monat und Tag", "Año, mes y día", "Год, месяц и день", "السنة والشهر واليوم" }, 
			{ "Talking About Time ","叙述时间", "시간에 대한 이야기", "時間の話", "Parler About Time", "Reden About Time", "Talking About Time", "Говоря о времени", "الحديث عن الوقت" }, 
			{ "About Dates ","关于日期", "날짜에 대한", "日付について", "À propos des dates", "Über Termine", "Acerca de las fechas", "о датах", "حول التواريخ" }, 
			{ "Identifying People ","辨别身份", "식별 명", "特定の人々", "l'identification des personnes", "Identifizierung von Personen", "Identificación de Personas", "выявление лиц,", "تحديد الأشخاص" }, 
			{ "About Introduction ","关于介绍", "에 관하여 소개", "についてはじめに", "À propos Présentation", "Über Einführung", "Acerca Introducción", "О введении", "حول مقدمة" }, 
			{ "Expression In Class ","课堂用语", "클래스에서 표현", "クラス内での発現", "Expression En classe", "Expression in der Klasse", "Expresión en clase", "Выражение в классе", "التعبير في فئة" }, 
			{ "About Visits ","关于拜访", "방문에 관하여", "訪問について", "sur les visites", "Über Besuche", "Acerca de Visitas", "о визитах", "حول الزيارات" }, 
			{ "About Language ","关于语言", "언어에 대한", "言語について", "À propos de Langue", "Über Sprache", "Acerca Idioma", "О языке", "حول اللغة" }, 
			{ "Talking About Activities ","谈论活动", "활동에 대한 이야기", "活動について話す", "Parler Activités", "Talking About Aktivitäten", "Hablando de Actividades", "Говоря о деятельности", "نتحدث عن أنشطة" }, 
			{ "About Age ","关于年龄", "나이", "年齢について", "À propos Age", "Über Alter", "Acerca de edad", "о возрасте", "حول العمر" }, 
			{ "Talking About Daily Activities ","谈论日常生活", "일상 생활에 대한 이야기", "毎日の活動について話す", "Parler des activités quotidiennes", "Talking About Tägliche Aktivitäten", "Hablando de las actividades diarias", "Говоря о повседневной деятельности", "نتحدث عن الأنشطة اليومية" }, 
			{ "Talking About Yesterday ","谈论昨天的事", "어제에 대한 이야기", "昨日の話", "Parler Hier", "Talking About Gestern", "Hablando de Ayer", "Говорил вчера", "نتحدث عن يوم أمس" }, 
			{ "Talking With Friends ","与朋友聊天", "친구들과 대화 나누기", "友達と話すこと", "Parler à des amis", "Gespräche mit Freunden", "Hablar con los amigos", "Беседами с друзьями", "الحديث مع الأصدقاء" }, 
			{ "Talking About The Past ","谈论过去", "과거에 대한 이야기", "過去の話", "Parler au passé", "Reden über die Vergangenheit", "Hablar sobre el pasado", "Говоря о прошлом", "الحديث عن الماضي" }, 
			{ "Asking Questions ","提问题", "질문", "質問をする", "poser des questions", "Fragen stellen", "Hacer preguntas", "Как задавать вопросы", "طرح الأسئلة" }, 
			{ "Asking For Help ","寻求帮助", "도움을 요청", "ヘルプを求めて", "Demander de l'aide", "Bitte um Hilfe", "Pedir ayuda", "Просьба о помощи", "طلب المساعدة" }, 
			{ "About Marriage ","关于婚姻", "결혼에 관하여", "結婚について", "À propos de Mariage", "Über Heirat", "Acerca de Matrimonio", "О браке", "عن الزواج" }, 
			{ "Talking About Neighbors And Friends ","谈论邻居和朋友", "이웃과 친구에 대한 이야기", "近所の人や友達の話", "Parler de voisins et amis", "Talking About Nachbarn und Freunde", "Hablando de vecinos y amigos", "Говоря о соседи и друзья", "الحديث عن الجيران والأصدقاء" }, 
			{ "Planning The Future ","计划将来", "미래 계획", "将来の計画", "Planifier l'avenir", "Planung der Zukunft", "Planificar el futuro", "Планирование будущего", "التخطيط للمستقبل" }, 
			{ "About Sickness ","关于生病", "질병에 대한", "病気について", "À propos maladie", "Über Sickness", "Acerca de enfermedad", "о болезнях", "حول المرض" }, 
			{ "Talking About Habits ","谈论日常生活习惯", "습관에 대해 이야기", "習慣について話す", "Parler sur les habitudes", "Talking About Habits", "Hablando de hábitos", "Говоря о привычках", "نتحدث عن عادات" }, 
			{ "Asking For Other’s Opinions ","询问别人的意见", "의 다른 의견을 요청", "の他の意見を求め", "Asking For d'autres opinions", "Asking For anderen Meinungen", "Preguntar ante las opiniones", "Обращение за мнения других", "يسأل عن آراء الآخرين في" }, 
			{ "Making Plans ","订计划", "계획 만들기", "計画を立てる", "Making Plans", "Making Plans", "Haciendo planes", "Making Plans", "وضع خطط" }, 
			{ "About Decisions ","关于决定", "결정에 대한", "決定について", "À propos de décisions", "Über Beschlüsse", "Acerca de Decisiones", "О решениях", "حول قرارات" }, 
			{ "Traveling ","旅游", "여행", "旅行", "voyages", "Reise", "viajes", "путешествие", "مسافر" }, 
			{ "About Shopping ","关于购物", "쇼핑에 대해", "ショッピングについて", "Sur le shopping", "Über den", "Acerca de Mi", "о покупках", "حول التسوق" }, 
			{ "In The Restaurant ","餐馆进餐", "레스토랑", "レストランで", "Dans le restaurant", "Im Restaurant", "En el restaurante", "В ресторане", "في المطعم" }, 
			{ "About Evening Entertainment ","关于夜生活", "에 대한 이브닝 엔터테인먼트", "についてイブニングエンターテイメント", "À propos de Soirée Divertissement", "Über Abend Unterhaltung", "Acerca de diversión nocturna", "О Вечерние развлечения", "حول ترفيه مسائي" }, 
			{ "Appointments ","约会", "약속", "予定", "rendez-vous", "Ausstattung", "Nombramientos", "Назначения", "التعيينات" }, 
			{ "Seeing A Doctor ","看医生", "의사를보고", "医者を見て", "Voir un médecin", "Einen Arzt zu sehen", "Al ver a un doctor", "В кабинете у врача", "رؤية الطبيب" }, 
			{ "Making A Phonecall ","打电话", "phonecall를 만들기", "のPhoneCallを作る", "Faire un appel téléphonique", "Einen Telefonanruf", "Hacer una llamada", "Создание Phonecall", "جعل اتصال هاتفي" }, 
			{ "About Mail ","关于邮政", "메일에 대한", "メールについて", "A propos de Courrier","Über E-Mail","Acerca de correo","О почте","حول البريد"}, 
			{ "Talking About Feelings ","叙述感受", "정서에 대한 이야기", "気持ちを話す", "Parler de ses sentiments", "Reden über Gefühle", "Hablar sobre los sentimientos", "Говоря о чувствах", "الحديث عن المشاعر" }, 
			{ "Looking For A House ","寻找住房", "집 찾는", "ハウス探し", "Vous cherchez une maison", "Suche nach einem Haus", "Buscar vivienda", "Глядя на дом", "تبحث عن منزل" }, 
			{ "Talking About Dressing ","谈论衣着", "드레싱에 대한 이야기", "ドレッシングの話", "Parler Dressing", "Talking About Dressing", "Hablando de Vestir", "Говоря о Гардеробная", "الحديث عن خلع الملابس" }, 
			{ "Expressing Different Opinions ","表达不同的观点", "다른 의견을 표현", "異なる意見を表明", "Exprimer des opinions", "Ausdruck unterschiedliche Meinungen", "Expresan diferentes opiniones", "Выражая различные мнения", "التعبير عن آرائهم المختلفة" }, 
			{ "About Things In The future ","考虑将来可能从事的活动", "미래의 일들에 대해", "今後のことについて", "À propos de choses à l'avenir", "Über Dinge in der Zukunft", "Acerca de las cosas en el futuro", "О вещах в будущем", "عن الأشياء في المستقبل" }, 
			{ "Things That Might Have Happened ","可能发生的事", "일어날 수 있음 것들", "起こったかもしれないもの", "Choses qui aurait pu se passer", "Things That Happened haben könnte", "Las cosas que podría haber ocurrido", "Вещи, которые могли произойти", "أشياء يمكن أن يكون قد حدث" }, 
			{ "Talking About Likes And Dislikes ","询问喜欢和不喜欢的事", "좋고 싫음에 대한 이야기", "好き嫌いの話", "Parler de goûts et dégoûts", "Talking About Vorlieben und Abneigungen", "Hablar de gustos y disgustos", "Говоря о симпатиях и антипатиях", "الحديث عن الحب و الكراهية" }, 
			{ "Putting Forward Your Own Opinions ","提出自己的想法", "당신의 자신의 의견을 전달 넣기", "あなた自身の意見を前方に置く", "Mettre en avant vos propres opinions", "Putting uns Ihre eigene Meinung", "Plantear sus propias opiniones", "Выдвигая свое собственное мнение", "طرح آرائك" }, 
			{ "Asking For Help ","请别人帮忙", "도움을 요청", "ヘルプを求めて", "Demander de l'aide", "Bitte um Hilfe", "Pedir ayuda", "Просьба о помощи", "طلب المساعدة" }, 
			{ "Getting Ready For A Journey ","准备旅行", "여행을위한 준비", "旅の準備", "Se préparer pour un voyage", "Vorbereitungen für eine Reise bereit", "Preparándose para un viaje", "Подготовка к путешествию", "يستعد لرحلة" }, 
			{ "School And Education ","学校和教育", "학교 및 교육", "学校と教育", "L'école et l'éducation", "Schule und Bildung", "Educación escolar", "Школа и образование", "المدرسة والتعليم" }, 
			{ "About Jobs ","关于工作", "채용 정보", "ジョブズについて", "À propos de Jobs", "Über Jobs", "Acerca de los trabajos", "О Вакансии", "عن وظائف" }, 
			{ "Farms And Factories ","农场和工厂", "농장과 공장", "農場や工場", "Fermes et des usines", "Bauernhöfe und Fabriken", "Granjas y fábricas", "Фермы и фабрики", "المزارع والمصانع" }, 
			{ "About Hobbies ","关于爱好", "취미에 대한", "趣味について", "À propos de Loisirs", "Über Hobbies", "Acerca de Aficiones", "о хобби", "حول الهوايات" }, 
			{ "Recreational Activities ","文体活动", "여가 활동", "レクリエーション活動", "Activités de loisirs", "Freizeitaktivitäten", "Actividades Recreativas", "рекреационной деятельности", "الأنشطة الترفيهية" }, 
			{ "About Newspapers And Magazines ","关于报纸杂志", "신문과 잡지에 대한", "新聞や雑誌について", "À propos des journaux et magazines", "Über Zeitungen und Zeitschriften", "Acerca de periódicos y revistas", "О газетах и \u200b\u200bжурналах", "عن الصحف والمجلات" }, 	
			{ "Radio And TV ","收音机和电视机", "라디오 및 TV", "ラジオやテレビ", "Radio et télévision", "Radio und TV", "Radio y TV", "Радио и телевидения", "الإذاعة والتلفزيون" }, 
			{ "About Music And Literature ","关于音乐和文学", "음악과 문학에 대한", "音楽と文学について", "A propos de musique et la littérature", "Über Musik und Literatur", "La música y la literatura", "О музыке и литературе", "حول الموسيقى والأدب" }, 
			{ "Construction And Industry","施工", "건설 산업", "建設と産業", "Construction et l'industrie", "Bau und Industrie", "Construcción y la industria", "Строительства и промышленности", "إنشاء والصناعة" }, 
	
			
			};	
	/**
	 * Uses the same language index as the columns of sJuType, so id 3 names the fourth column of
	 * every category row.
	 */
	public String sLanguageName[] = new String[] {"English", "汉语","한국의", "日本語", "française", "Deutsch", "española", "русский", "العربية"};

	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.yaju);
		
		// Uses the same preference file the row click later writes DocId into, so the language
		// choice and the chosen category live in one store.
		SharedPreferences mySharedPreferences= getSharedPreferences("YaYa", Activity.MODE_PRIVATE); 
		iLanguage2Id = mySharedPreferences.getInt("Language2Id",0);
		iLanguageMotherId = mySharedPreferences.getInt("LanguageMotherId",0);
		
		txtLanguage2 = (TextView)findViewById(R.id.txtLanguage);
		// Shows the name of the second language, for example "Deutsch" when iLanguage2Id is 5.
		txtLanguage2.setText(sLanguageName[iLanguage2Id]);
	
	
		// load data
        
		ListView lstSentence = (ListView) findViewById(R.id.lstSentence);
		// Must run before setAdapter below, because the ListView calls getCount, which reads
		// mData.size() and would throw a NullPointerException on a null list.
		mData = getData();
		
		// The context constructor is the one that creates the LayoutInflater that getView depends
		// on to inflate new rows.
		adapter = new MyAdapter(this);
		
		lstSentence.setAdapter(adapter);
		Button btnTest = (Button) findViewById(R.id.btnTest);
		// Starts Yaim with an empty intent and passes no extras, so Yaim gets no language or
		// category from this screen.
		btnTest.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent();
				intent.setClass(Yaju.this, Yaim.class);
				Yaju.this.startActivity(intent);
			}
	    });		
	}
	
	/**
	 * Walks every row of sJuType in order, so list position i corresponds to category row i.
	 * getView relies on this when it indexes sJuType[position] on a click. For example, with
	 * iLanguage2Id 0 and iLanguageMotherId 1, row 5 gets the title "Talking About The Weather "
	 * and the info "谈论天气".
	 */
	private List<Map<String, Object>> getData() {
		List<Map<String, Object>> list = new ArrayList<Map<String, Object>>();
		Map<String, Object> map;
		//加载数据
		for(int i=0; i<sJuType.length; i++){
			// A fresh map is needed per row because the list keeps a reference to each map.
			map = new HashMap<String, Object>();
			// Every row gets the same icon resource id. It is stored boxed as an Integer, which
			// getView unboxes with an (Integer) cast.
			map.put("img", R.drawable.icon_guide03);
			// The title and info come from the same row but from different language columns. If
			// both ids are equal, the two text lines show the same string.
			map.put("title", sJuType[i][iLanguage2Id]);
			map.put("info", sJuType[i][iLanguageMotherId]);
			list.add(map);
		}
		// The returned list has exactly sJuType.length entries, which is the count MyAdapter
		// reports.
		return list;
	}  

	/**
	 * Opens YaDoc with a plain intent and attaches no position or extras, so the target activity
	 * cannot tell which row was chosen from this intent.
	 */
	protected void onListItemClick(ListView l, View v, int position, long id) {
		Intent intent = new Intent();
		intent.setClass(Yaju.this, YaDoc.class);
		Yaju.this.startActivity(intent);		
    }   
		
	/**
	 * Binds mData rows to yake_vlist views. Rows are identified only by position: getItem returns
	 * null and getItemId returns 0, so callers must use the position with mData or sJuType rather
	 * than the item or id.
	 */
	public class MyAdapter extends BaseAdapter {
	    private LayoutInflater mInflater;

	    public MyAdapter(Context context) {
	        // Stores the inflater created from the activity context. Inflating in getView
	        // dereferences this field, so the adapter must be built through this constructor.
	        this.mInflater = LayoutInflater.from(context);
	    }

	    public MyAdapter(AdapterView.OnItemSelectedListener onItemSelectedListener) {
		}

		public int getCount() {
	        // This equals sJuType.length, because getData adds exactly one map per category row.
	        return mData.size();
	    }

	    public Object getItem(int arg0) {
	        return null;
	    }

	    public long getItemId(int arg0) {
	        return 0;
	    }

	    /**
	     * Inflates yake_vlist only when the ListView offers no recycled view, and caches the three
	     * child views in a ViewHolder stored as the view's tag. A recycled row still shows the
	     * previous row's content, so the text, image and click listener are all rebound on every
	     * call.
	     */
	    public View getView(final int position, View convertView, ViewGroup parent) {
	        
	    	ViewHolder holder = null;
	        if (convertView == null) {
	            holder = new ViewHolder();
	            // With a null root the row is not attached here; the ListView attaches the view
	            // that getView returns.
	            convertView = mInflater.inflate(R.layout.yake_vlist, null);
	            holder.img = (ImageView)convertView.findViewById(R.id.img);
	            holder.title = (TextView)convertView.findViewById(R.id.title);
	            holder.info = (TextView)convertView.findViewById(R.id.info);
	            convertView.setTag(holder);
	        }else {
	            // The tag is always a ViewHolder, because the only place that sets it is the
	            // inflation branch above.
	            holder = (ViewHolder)convertView.getTag();
	        }
	        // These casts depend on getData storing Strings under "title" and "info"; a value of
	        // another type would throw ClassCastException here.
	        holder.title.setText((String)mData.get(position).get("title"));
	        holder.info.setText((String)mData.get(position).get("info"));
	        holder.img.setBackgroundResource((Integer)mData.get(position).get("img"));
	        //对一些元素进行监控
	        holder.title.setOnClickListener(new View.OnClickListener() {
				// Fires only for taps on the title TextView, not on the rest of the row. The
				// position it uses is the one captured by this getView call, and rebinding on
				// recycle replaces the previous row's listener.
				public void onClick(View v) {
					SharedPreferences mySharedPreferences= getSharedPreferences("YaYa", Activity.MODE_PRIVATE); 
					SharedPreferences.Editor editor = mySharedPreferences.edit();
					// DocId is stored 1-based: the first category row (position 0) is saved as 1,
					// and the last as sJuType.length. commit() writes synchronously, so the
					// value is already saved when startActivity below is called.
					editor.putInt("DocId", position+1);
		            // Tapping the first category (position 0) stores DocId 1, and tapping the 61st
		            // (position 60) stores 61.
		            editor.commit();
		            
					Intent intent = new Intent();
					intent.setClass(Yaju.this, Yasp.class);
					// Always sends column 1 of the tapped row, whatever language ids are selected.
					// For example, position 0 sends "问候语" as the "Type" extra.
					intent.putExtra("Type", sJuType[position][1]);
					Yaju.this.startActivity(intent);
				}  	        	
	        });
	        
	        // Returns either the newly inflated row or the recycled row, now rebound to this
	        // position.
	        return convertView;
	    }
	}
	
	/**
	 * Instances are created once per inflated row and attached as that row's tag, so later getView
	 * calls reuse the same three view references.
	 */
	public class ViewHolder {
        public ImageView img;
        public TextView title;
        public TextView info;
	}

	/**
	 * Builds and shows a modal dialog. The positive button's listener has an empty body, so
	 * pressing it only dismisses the dialog through AlertDialog's default behavior.
	 */
	public void showInfo(){
		new AlertDialog.Builder(this)
		.setTitle("我的listview")
		.setMessage("介绍...")
		.setPositiveButton("确定", 
			new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
				}
			}).show();
	}

	/**
	 * TextToSpeech would call this with an initialisation status. The body ignores that status and
	 * does nothing.
	 */
	@Override
	public void onInit(int arg0) {
		
		
	}    
}
