-- External database of the Uttar Pradesh police: zones, their ranges, the districts of each
-- range and the police stations of each district. Every row is given in English (LangId 1)
-- and Hindi (LangId 2) with a shared ItemId; an English row's Id equals its ItemId and a Hindi
-- row's Id is ItemId + 100. Within one language, RangeId, ZoneId and DistrictId point at the Id
-- of the row of the same language. ExternalDbOpenHelper runs this script once; each statement
-- ends with ';' at the end of a line.

CREATE TABLE zone (Id INTEGER PRIMARY KEY, ZoneCode TEXT, Name TEXT, HeadQuarter TEXT, HeadedBy TEXT,
StateCode TEXT, CountryCode TEXT, IsActive INTEGER, LangId INTEGER, ItemId INTEGER);
CREATE TABLE range (Id INTEGER PRIMARY KEY, RangeCode TEXT, Name TEXT, HeadQuarter TEXT, HeadedBy TEXT,
StateCode TEXT, ZoneId INTEGER, ZoneCode TEXT, IsActive INTEGER, LangId INTEGER, ItemId INTEGER);
CREATE TABLE district (Id INTEGER PRIMARY KEY, CountryCode TEXT, DistrictCode TEXT, Name TEXT,
IsActive INTEGER, LangId INTEGER, ItemId INTEGER, RangeId INTEGER);
CREATE TABLE police_station (Id INTEGER PRIMARY KEY, DistrictCode TEXT, PsCode TEXT, Name TEXT,
IsActive INTEGER, LangId INTEGER, DistrictId INTEGER, ItemId INTEGER);

-- zones, English
INSERT INTO zone VALUES (1, 'LKO', 'Lucknow Zone', 'Lucknow', 'ADG', 'UP', 'IN', 1, 1, 1);
INSERT INTO zone VALUES (2, 'MRT', 'Meerut Zone', 'Meerut', 'ADG', 'UP', 'IN', 1, 1, 2);
INSERT INTO zone VALUES (3, 'AGR', 'Agra Zone', 'Agra', 'ADG', 'UP', 'IN', 1, 1, 3);
INSERT INTO zone VALUES (4, 'KNP', 'Kanpur Zone', 'Kanpur', 'ADG', 'UP', 'IN', 1, 1, 4);
-- zones, Hindi
INSERT INTO zone VALUES (101, 'LKO', 'लखनऊ जोन', 'लखनऊ', 'एडीजी', 'UP', 'IN', 1, 2, 1);
INSERT INTO zone VALUES (102, 'MRT', 'मेरठ जोन', 'मेरठ', 'एडीजी', 'UP', 'IN', 1, 2, 2);
INSERT INTO zone VALUES (103, 'AGR', 'आगरा जोन', 'आगरा', 'एडीजी', 'UP', 'IN', 1, 2, 3);
INSERT INTO zone VALUES (104, 'KNP', 'कानपुर जोन', 'कानपुर', 'एडीजी', 'UP', 'IN', 1, 2, 4);
-- ranges, English
INSERT INTO range VALUES (1, 'LKO-R', 'Lucknow Range', 'Lucknow', 'IG', 'UP', 1, 'LKO', 1, 1, 1);
INSERT INTO range VALUES (2, 'MRT-R', 'Meerut Range', 'Meerut', 'IG', 'UP', 2, 'MRT', 1, 1, 2);
INSERT INTO range VALUES (3, 'AGR-R', 'Agra Range', 'Agra', 'IG', 'UP', 3, 'AGR', 1, 1, 3);
INSERT INTO range VALUES (4, 'KNP-R', 'Kanpur Range', 'Kanpur', 'IG', 'UP', 4, 'KNP', 1, 1, 4);
-- ranges, Hindi
INSERT INTO range VALUES (101, 'LKO-R', 'लखनऊ परिक्षेत्र', 'लखनऊ', 'आईजी', 'UP', 101, 'LKO', 1, 2, 1);
INSERT INTO range VALUES (102, 'MRT-R', 'मेरठ परिक्षेत्र', 'मेरठ', 'आईजी', 'UP', 102, 'MRT', 1, 2, 2);
INSERT INTO range VALUES (103, 'AGR-R', 'आगरा परिक्षेत्र', 'आगरा', 'आईजी', 'UP', 103, 'AGR', 1, 2, 3);
INSERT INTO range VALUES (104, 'KNP-R', 'कानपुर परिक्षेत्र', 'कानपुर', 'आईजी', 'UP', 104, 'KNP', 1, 2, 4);
-- districts, English
INSERT INTO district VALUES (1, 'IN', 'UP32', 'LUCKNOW', 1, 1, 1, 1);
INSERT INTO district VALUES (2, 'IN', 'UP16', 'GAUTAM B.NGR', 1, 1, 2, 2);
INSERT INTO district VALUES (3, 'IN', 'UP14', 'GHAZIABAD', 1, 1, 3, 2);
INSERT INTO district VALUES (4, 'IN', 'UP15', 'MEERUT', 1, 1, 4, 2);
INSERT INTO district VALUES (5, 'IN', 'UP80', 'AGRA', 1, 1, 5, 3);
INSERT INTO district VALUES (6, 'IN', 'UP78', 'KANPUR NAGAR', 1, 1, 6, 4);
-- districts, Hindi
INSERT INTO district VALUES (101, 'IN', 'UP32', 'लखनऊ', 1, 2, 1, 101);
INSERT INTO district VALUES (102, 'IN', 'UP16', 'गौतम बुद्ध नगर', 1, 2, 2, 102);
INSERT INTO district VALUES (103, 'IN', 'UP14', 'गाज़ियाबाद', 1, 2, 3, 102);
INSERT INTO district VALUES (104, 'IN', 'UP15', 'मेरठ', 1, 2, 4, 102);
INSERT INTO district VALUES (105, 'IN', 'UP80', 'आगरा', 1, 2, 5, 103);
INSERT INTO district VALUES (106, 'IN', 'UP78', 'कानपुर नगर', 1, 2, 6, 104);
-- police stations, English
INSERT INTO police_station VALUES (1, 'UP32', 'UP3201', 'Hazratganj', 1, 1, 1, 1);
INSERT INTO police_station VALUES (2, 'UP32', 'UP3202', 'Gomti Nagar', 1, 1, 1, 2);
INSERT INTO police_station VALUES (3, 'UP32', 'UP3203', 'Aliganj', 1, 1, 1, 3);
INSERT INTO police_station VALUES (4, 'UP32', 'UP3204', 'Chowk', 1, 1, 1, 4);
INSERT INTO police_station VALUES (5, 'UP16', 'UP1601', 'Sector 20', 1, 1, 2, 5);
INSERT INTO police_station VALUES (6, 'UP16', 'UP1602', 'Sector 39', 1, 1, 2, 6);
INSERT INTO police_station VALUES (7, 'UP16', 'UP1603', 'Sector 58', 1, 1, 2, 7);
INSERT INTO police_station VALUES (8, 'UP16', 'UP1604', 'Dadri', 1, 1, 2, 8);
INSERT INTO police_station VALUES (9, 'UP14', 'UP1401', 'Kavi Nagar', 1, 1, 3, 9);
INSERT INTO police_station VALUES (10, 'UP14', 'UP1402', 'Sihani Gate', 1, 1, 3, 10);
INSERT INTO police_station VALUES (11, 'UP14', 'UP1403', 'Indirapuram', 1, 1, 3, 11);
INSERT INTO police_station VALUES (12, 'UP14', 'UP1404', 'Loni', 1, 1, 3, 12);
INSERT INTO police_station VALUES (13, 'UP15', 'UP1501', 'Civil Lines', 1, 1, 4, 13);
INSERT INTO police_station VALUES (14, 'UP15', 'UP1502', 'Lalkurti', 1, 1, 4, 14);
INSERT INTO police_station VALUES (15, 'UP15', 'UP1503', 'Kotwali', 1, 1, 4, 15);
INSERT INTO police_station VALUES (16, 'UP80', 'UP8001', 'Hari Parvat', 1, 1, 5, 16);
INSERT INTO police_station VALUES (17, 'UP80', 'UP8002', 'Lohamandi', 1, 1, 5, 17);
INSERT INTO police_station VALUES (18, 'UP80', 'UP8003', 'Tajganj', 1, 1, 5, 18);
INSERT INTO police_station VALUES (19, 'UP80', 'UP8004', 'Sikandra', 1, 1, 5, 19);
INSERT INTO police_station VALUES (20, 'UP78', 'UP7801', 'Kotwali', 1, 1, 6, 20);
INSERT INTO police_station VALUES (21, 'UP78', 'UP7802', 'Swaroop Nagar', 1, 1, 6, 21);
INSERT INTO police_station VALUES (22, 'UP78', 'UP7803', 'Kalyanpur', 1, 1, 6, 22);
-- police stations, Hindi
INSERT INTO police_station VALUES (101, 'UP32', 'UP3201', 'हजरतगंज', 1, 2, 101, 1);
INSERT INTO police_station VALUES (102, 'UP32', 'UP3202', 'गोमती नगर', 1, 2, 101, 2);
INSERT INTO police_station VALUES (103, 'UP32', 'UP3203', 'अलीगंज', 1, 2, 101, 3);
INSERT INTO police_station VALUES (104, 'UP32', 'UP3204', 'चौक', 1, 2, 101, 4);
INSERT INTO police_station VALUES (105, 'UP16', 'UP1601', 'सेक्टर 20', 1, 2, 102, 5);
INSERT INTO police_station VALUES (106, 'UP16', 'UP1602', 'सेक्टर 39', 1, 2, 102, 6);
INSERT INTO police_station VALUES (107, 'UP16', 'UP1603', 'सेक्टर 58', 1, 2, 102, 7);
INSERT INTO police_station VALUES (108, 'UP16', 'UP1604', 'दादरी', 1, 2, 102, 8);
INSERT INTO police_station VALUES (109, 'UP14', 'UP1401', 'कवि नगर', 1, 2, 103, 9);
INSERT INTO police_station VALUES (110, 'UP14', 'UP1402', 'सिहानी गेट', 1, 2, 103, 10);
INSERT INTO police_station VALUES (111, 'UP14', 'UP1403', 'इंदिरापुरम', 1, 2, 103, 11);
INSERT INTO police_station VALUES (112, 'UP14', 'UP1404', 'लोनी', 1, 2, 103, 12);
INSERT INTO police_station VALUES (113, 'UP15', 'UP1501', 'सिविल लाइंस', 1, 2, 104, 13);
INSERT INTO police_station VALUES (114, 'UP15', 'UP1502', 'लालकुर्ती', 1, 2, 104, 14);
INSERT INTO police_station VALUES (115, 'UP15', 'UP1503', 'कोतवाली', 1, 2, 104, 15);
INSERT INTO police_station VALUES (116, 'UP80', 'UP8001', 'हरीपर्वत', 1, 2, 105, 16);
INSERT INTO police_station VALUES (117, 'UP80', 'UP8002', 'लोहामंडी', 1, 2, 105, 17);
INSERT INTO police_station VALUES (118, 'UP80', 'UP8003', 'ताजगंज', 1, 2, 105, 18);
INSERT INTO police_station VALUES (119, 'UP80', 'UP8004', 'सिकंदरा', 1, 2, 105, 19);
INSERT INTO police_station VALUES (120, 'UP78', 'UP7801', 'कोतवाली', 1, 2, 106, 20);
INSERT INTO police_station VALUES (121, 'UP78', 'UP7802', 'स्वरूप नगर', 1, 2, 106, 21);
INSERT INTO police_station VALUES (122, 'UP78', 'UP7803', 'कल्याणपुर', 1, 2, 106, 22);
